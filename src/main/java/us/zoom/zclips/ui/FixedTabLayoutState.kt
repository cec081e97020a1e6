/*
 * Tab state whose selected value is observable Compose state, so composition reading it recomposes
 * on change. The Saver stores initialValue and the current value as a two-item list and restores
 * both, keeping the selection across recreation.
 */
package us.zoom.zclips.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver

class FixedTabLayoutState(val initialValue: Int = DEFAULT_VALUE){

    private val valueState: MutableState<Int> = mutableStateOf(initialValue)

    var value
        get() = valueState.value
        set(newVal) {
            valueState.value = newVal
        }

    companion object {
        const val DEFAULT_VALUE = 0

        val Saver: Saver<FixedTabLayoutState, *> =
            listSaver(
                save = { listOf(it.initialValue, it.value) },
                restore = { FixedTabLayoutState(it[0]).also { state -> state.value = it[1] } }
            )
    }
}
