/*
 * Built only through the companion show, which stores the texts and the action on a new instance
 * and then shows it. onCreateView inflates the layout, and setupView fills it in and wires both
 * buttons. After a short delay, setupView also adjusts the BottomSheetBehavior of the container
 * the sheet sits in.
 */
package com.solralix.carersgarden.view.dialog

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.FragmentBottomSheetDeleteBinding
import com.solralix.carersgarden.extension.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Asks to confirm a delete. Cancel only closes the sheet; confirm closes it, then runs onConfirm.
 */
class DeleteBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Without a title or confirm button title, the generic delete texts are shown.
         */
        fun show(
            manager: FragmentManager,
            title: String? = null,
            confirmButtonTitle: String? = null,
            onConfirm: () -> Unit
        ): DeleteBottomSheetFragment {
            val sheet = DeleteBottomSheetFragment()
            sheet.title = title
            sheet.confirmButtonTitle = confirmButtonTitle
            sheet.onConfirm = onConfirm

            // show commits a fragment transaction, so the view, and with it the texts, is created
            // after this call returns. The tag names the sheet in the FragmentManager.
            sheet.show(manager, "DeleteBottomSheetFragment")
            return sheet
        }
    }

    private lateinit var binding: FragmentBottomSheetDeleteBinding

    private var title: String? = null
    private var confirmButtonTitle: String? = null
    /**
     * Defaults to doing nothing.
     */
    private var onConfirm: () -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the dialog adds the returned view itself.
        binding = FragmentBottomSheetDeleteBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        binding.tvBlockConfirmTitle.text = title ?: getString(R.string.delete_bottom_sheet_title)
        // Each text falls back to its generic resource only when it is null.
        binding.tvConfirm.text = confirmButtonTitle ?: getString(R.string.delete_bottom_sheet_confirm)
        binding.tvCancel.text = getString(R.string.cancel)

        binding.tvCancel.setOnClickListener {
            dismiss()
        }
        binding.tvConfirm.setOnClickListener {
            // dismiss comes before onConfirm, so the action runs while the sheet is already
            // closing.
            dismiss()
            onConfirm()
        }

        // Wait until the sheet is attached, then pin it fully expanded
        Handler().postDelayed({
            // Nothing is changed if the view is gone by then, for example because the sheet was
            // closed within the 100 ms, or if its parent is not a View.
            val bottomSheet = view?.parent as? View ?: return@postDelayed
            BottomSheetBehavior.from(bottomSheet).apply {
                // With dragging turned off, the user cannot pull the sheet down by hand.
                peekHeight = 240.px
                isDraggable = false
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Every state change is answered by asking for STATE_EXPANDED again.
                        this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    // Required by the abstract callback; slide offsets are not used.
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            }
        }, 100)
    }
}
