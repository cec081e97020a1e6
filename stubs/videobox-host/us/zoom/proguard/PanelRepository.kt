// Stand-in for the host program's store of a customisable panel's options.
package us.zoom.proguard

import androidx.lifecycle.LiveData

interface PanelRepository<T> {
    /** Fires when the options changed. */
    val pages: LiveData<Unit>

    fun resetOptions(): Boolean

    fun currentOptions(): List<T>

    fun saveCustomOptions(list: List<T>): Boolean
}
