// Stand-in for the host program's view model of a reorder screen: the options of a panel repository as rows, stored back in the order the user left them.
package com.belrozo.videobox.reorder

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import us.zoom.proguard.CustomOrderItem
import us.zoom.proguard.PanelRepository

abstract class MMCustomOrderViewModel<T>(private val repository: PanelRepository<T>) : ViewModel() {
    private val options = MutableStateFlow<List<CustomOrderItem<T>>>(emptyList())

    /** The row of one option. */
    protected abstract fun toItem(option: T): CustomOrderItem<T>

    /** Writes the rows' order and visibility onto the options before they are stored. */
    protected abstract fun applyOrder(items: List<CustomOrderItem<T>>): List<T>

    fun getOptionListFlow(): Flow<List<CustomOrderItem<T>>> = options

    fun loadOptionList() {
        options.value = repository.currentOptions().map { toItem(it) }
    }

    fun storeOptionList(items: List<CustomOrderItem<T>>): Boolean = repository.saveCustomOptions(applyOrder(items))

    fun resetToDefault() {
        repository.resetOptions()
        loadOptionList()
    }
}
