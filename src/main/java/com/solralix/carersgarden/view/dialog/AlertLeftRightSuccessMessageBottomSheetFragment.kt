/*
 * Shows a two-button confirmation as a bottom sheet that switches in place to a success panel. The
 * companion show fills private fields with the texts and both callbacks before showing the
 * fragment, and setupView copies them into the binding once the view is inflated. The left button
 * dismisses and then runs its callback. The right button runs its callback and swaps the confirm
 * layout for the success layout without closing, leaving the done button to dismiss. A delayed
 * post fixes the peek height at 360.px, turns off dragging and keeps the sheet expanded.
 */
package com.solralix.carersgarden.view.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solralix.carersgarden.databinding.FragmentBottomSheetAlertLeftRightSuccessMessageBinding
import com.solralix.carersgarden.extension.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AlertLeftRightSuccessMessageBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Both callbacks default to no-ops; the success message is set up front although it is
         * only seen after the right button is tapped.
         */
        fun show(
            manager: FragmentManager,
            message: String,
            successMessage: String,
            leftButtonTitle: String,
            rightButtonTitle: String,
            onLeftButtonClick: (() -> Unit) = {},
            onRightButtonClick: (() -> Unit) = {}
        ): AlertLeftRightSuccessMessageBottomSheetFragment {
            val sheet = AlertLeftRightSuccessMessageBottomSheetFragment()
            sheet.message = message
            sheet.successMessage = successMessage
            sheet.leftButtonTitle = leftButtonTitle
            sheet.rightButtonTitle = rightButtonTitle
            sheet.onLeftButtonClick = onLeftButtonClick
            sheet.onRightButtonClick = onRightButtonClick

            sheet.show(manager, "AlertLeftRightSuccessMessageBottomSheetFragment")
            return sheet
        }
    }

    private lateinit var binding: FragmentBottomSheetAlertLeftRightSuccessMessageBinding

    private var message: String = ""
    private var successMessage = ""
    private var leftButtonTitle = ""
    private var rightButtonTitle = ""

    private var onLeftButtonClick: () -> Unit = {}
    private var onRightButtonClick: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBottomSheetAlertLeftRightSuccessMessageBinding.inflate(
            inflater,
            container,
            false
        )
        setupView()
        return binding.root
    }


    private fun setupView() {
        binding.tvMessage.text = message
        binding.tvSuccessMessage.text = successMessage
        binding.tvCancel.text = leftButtonTitle
        binding.tvCancel.setOnClickListener {
            dismiss()
            onLeftButtonClick()
        }

        binding.tvConfirm.text = rightButtonTitle
        binding.tvConfirm.setOnClickListener {
            // The callback runs before the panels swap and the sheet stays open; INVISIBLE, unlike
            // GONE, keeps the confirm layout occupying its space.
            onRightButtonClick()
            binding.llConfirm.visibility = View.INVISIBLE
            binding.llSuccess.visibility = View.VISIBLE
        }

        // Done only closes the sheet; it runs neither callback.
        binding.tvDone.setOnClickListener {
            dismiss()
        }

        // Wait until the sheet is attached, then pin it fully expanded
        Handler().postDelayed({
            // The sheet container is the parent of this fragment's view; if that is missing when
            // the 100 ms delay ends, the behavior is left unchanged.
            val bottomSheet = view?.parent as? View ?: return@postDelayed
            BottomSheetBehavior.from(bottomSheet).apply {
                peekHeight = 360.px
                isDraggable = false
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Every state change is answered by setting the state back to expanded, so
                        // the sheet stays fully open until dismissed.
                        this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }, 100)

    }
}
