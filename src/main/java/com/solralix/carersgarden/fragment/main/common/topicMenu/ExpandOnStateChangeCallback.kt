package com.solralix.carersgarden.fragment.main.common.topicMenu

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Keeps the sheet expanded so it never settles collapsed or hidden.
 */
class ExpandOnStateChangeCallback(private val behavior: BottomSheetBehavior<View>) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }

    // Forces the sheet back to expanded whatever state it moves to
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
