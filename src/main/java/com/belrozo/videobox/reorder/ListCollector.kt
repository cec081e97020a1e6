/*
 * Collects item lists from a flow and hands each list to the fragment's adapter, replacing its
 * items.
 */
package com.belrozo.videobox.reorder

import kotlinx.coroutines.flow.FlowCollector
import us.zoom.proguard.CustomOrderItem

class ListCollector<T> (private val fragment: MMCustomOrderFragment<T>) :
    FlowCollector<List<CustomOrderItem<T>>> {
    override suspend fun emit(value: List<CustomOrderItem<T>>) {
        fragment.adapter?.setItems(value)
    }
}
