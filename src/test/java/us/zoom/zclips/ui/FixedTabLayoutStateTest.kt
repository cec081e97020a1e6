/*
 * Checks that FixedTabLayoutState is snapshot state: a value written inside a mutable snapshot is
 * reported to apply observers when the snapshot applies. Its Saver stores the initial and current
 * values as a list and restores both; for example, state 1 changed to 2 saves [1, 2]. The
 * no-argument constructor starts at DEFAULT_VALUE. The second test finds the compiled
 * MyUIExploringCount by reflection; the Compose compiler adds a Composer and an Int of change
 * flags to a composable's parameters, so the JVM signature is AnimatedVisibilityScope, Int,
 * Composer, Int.
 */
package us.zoom.zclips.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.Snapshot
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The tab state with its saver and the counter composable. The counter (material3 Text) needs a Compose UI
 * host with Skia to run; here it is checked to be compiled as a composable.
 */
class FixedTabLayoutStateTest {
    @Test
    fun theSelectedTabIsObservedAndSurvivesSaving() {
        val state = FixedTabLayoutState(1)
        val changed = mutableListOf<Set<Any>>()
        val handle = Snapshot.registerApplyObserver { objects, _ -> changed += objects }
        Snapshot.withMutableSnapshot { state.value = 2 }
        // The observer is removed right after the write, so it only sees the objects changed by
        // that one snapshot.
        handle.dispose()
        assertEquals(2, state.value)
        assertTrue(changed.isNotEmpty())

        @Suppress("UNCHECKED_CAST")
        val saver = FixedTabLayoutState.Saver as Saver<FixedTabLayoutState, Any>
        // The SaverScope lambda accepts every value as saveable, so save is not refused.
        val saved = with(saver) { SaverScope { true }.save(state) }!!
        assertEquals(listOf(1, 2), saved)
        val restored = saver.restore(saved)!!
        assertEquals(1, restored.initialValue)
        assertEquals(2, restored.value)
        assertEquals(FixedTabLayoutState.DEFAULT_VALUE, FixedTabLayoutState().value)
    }

    @Test
    fun theCounterIsCompiledAsAComposable() {
        val counter = Class.forName("us.zoom.zclips.MyUIExploringCountKt").declaredMethods
            .single { it.name == "MyUIExploringCount" }
        assertEquals(
            listOf(AnimatedVisibilityScope::class.java, Int::class.javaPrimitiveType, Composer::class.java, Int::class.javaPrimitiveType),
            counter.parameterTypes.toList()
        )
    }
}
