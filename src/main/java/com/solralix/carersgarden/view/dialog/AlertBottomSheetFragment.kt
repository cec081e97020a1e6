/*
 * Shows a one-button alert as a bottom sheet. The companion show creates the fragment, fills
 * private fields with the message, image resource, button title and click callback, then shows it
 * under a fixed tag. Once the view is inflated, setupView copies those fields into the binding and
 * wires the button, so they must be set before show runs. After a 100 ms delay the sheet's
 * behavior gets a fixed peek height, has dragging turned off and is pushed back to expanded on
 * every state change.
 */
package com.solralix.carersgarden.view.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solralix.carersgarden.databinding.FragmentBottomSheetAlertBinding
import com.solralix.carersgarden.extension.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AlertBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Returns the sheet so the caller can keep or dismiss it; the handler defaults to a no-op,
         * so a tap then only closes the sheet.
         */
        fun show(
            manager: FragmentManager,
            message: String,
            imageResId: Int,
            buttonTitle: String,
            buttonClickHandler: (() -> Unit) = {}
        ): AlertBottomSheetFragment {
            val sheet = AlertBottomSheetFragment()
            sheet.message = message
            sheet.imageResId = imageResId
            sheet.buttonTitle = buttonTitle
            sheet.buttonClickHandler = buttonClickHandler

            sheet.show(manager, "AlertBottomSheetFragment")
            return sheet
        }
    }

    private lateinit var binding: FragmentBottomSheetAlertBinding
    private var message: String = ""
    private var imageResId = 0
    private var buttonTitle = ""
    private var buttonClickHandler: (() -> Unit) = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBottomSheetAlertBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        binding.tvMessage.text = message
        binding.ivImage.setImageResource(imageResId)
        binding.tvOk.text = buttonTitle
        // Dismiss is called before the handler, so the handler runs while the sheet is already
        // closing.
        binding.tvOk.setOnClickListener {
            dismiss()
            buttonClickHandler()
        }

        // Wait until the sheet is attached, then pin it fully expanded
        Handler().postDelayed({
            // The container that carries the bottom-sheet behavior is the parent of this
            // fragment's view; if the view is gone or its parent is not a View when the delay
            // ends, setup is skipped.
            val bottomSheet = view?.parent as? View ?: return@postDelayed
            BottomSheetBehavior.from(bottomSheet).apply {

                peekHeight = 448.px
                isDraggable = false
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Whatever state the sheet moves to is set back to expanded, which
                        // together with dragging off keeps it open until dismiss is called.
                        this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }, 100)

    }

}
