/*
 * Shows a bottom sheet that the Okay button dismisses. After a short delay it takes the sheet
 * container that holds the inflated view, sets its peek height and turns off dragging. It also
 * puts the sheet back to expanded after every state change.
 */
package com.solralix.carersgarden.fragment.main.common.bottomSheet

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.databinding.FragmentBottomSheetNoBlockedUserBinding
import com.solralix.carersgarden.extension.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UserNoBlockUserBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomSheetNoBlockedUserBinding

    //region - Init Functions
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentBottomSheetNoBlockedUserBinding.inflate(inflater, container, false)

        setupView()

        return binding.root
    }

    private fun setupView() {
        binding.tvOkay.setOnClickListener { dismiss() }

        // The 100 ms delay gives the view time to be placed inside the dialog, since the sheet
        // container is its parent. requireView throws if the fragment has no view by then.
        Handler().postDelayed({
            val bottomSheet = requireView().getParent() as View
            val behavior = BottomSheetBehavior.from(bottomSheet)

            behavior.setPeekHeight(600.px)
            behavior.setDraggable(false)

            // Keep the sheet expanded whenever its state changes
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Every state reported, including collapsed or hidden, is answered by
                    // expanding again, so the sheet cannot stay part way open.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })

        }, 100)
    }
    //endregion

    companion object {
        fun newInstance(): UserNoBlockUserBottomSheetFragment {
            val frag = UserNoBlockUserBottomSheetFragment()
            return frag
        }
    }
}
