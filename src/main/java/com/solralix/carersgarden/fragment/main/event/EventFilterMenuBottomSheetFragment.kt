/*
 * Shows a bottom sheet with three filter rows, each with a tick icon, and reports which row the
 * user picks. The factory stores a starting index and a callback in fields, and the view setup
 * shows the tick for that starting index. A tap on a row moves the tick to that row, closes the
 * sheet and passes the row's index to the callback. After a short delay the sheet's behavior is
 * set to a fixed peek height, dragging is turned off, and the sheet is held expanded.
 */
package com.solralix.carersgarden.fragment.main.event

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.solralix.carersgarden.databinding.FragmentBottomSheetEventFilterMenuBinding
import com.solralix.carersgarden.extension.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class EventFilterMenuBottomSheetFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * The values go into fields, not into a Bundle. A null initialSelectedIndex shows the
         * sheet with no tick.
         */
        fun newInstance(
                initialSelectedIndex: Int?,
                onSelectedIndexHandler: (Int?) -> Unit
        ): EventFilterMenuBottomSheetFragment {
            val fragment = EventFilterMenuBottomSheetFragment()
            fragment.initialSelectedIndex = initialSelectedIndex
            fragment.onSelectedIndexHandler = onSelectedIndexHandler
            return fragment
        }
    }

    private lateinit var binding: FragmentBottomSheetEventFilterMenuBinding

    /**
     * This is lateinit, so selectedIndex checks that it is set before calling it.
     */
    private lateinit var onSelectedIndexHandler: (Int?) -> Unit

    private var initialSelectedIndex: Int? = null

    private var ticks: List<ImageView> = listOf()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBottomSheetEventFilterMenuBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        // The list order matches the indices used by the click listeners below, so index 1 maps to
        // ivOpenForRegistration.
        ticks = listOf(binding.ivStreaming, binding.ivOpenForRegistration, binding.ivRegistered)
        ticks.forEach {
            it.visibility = View.GONE
        }
        // A negative value such as -1 leaves every tick hidden. Any other value must be below 3,
        // the size of ticks.
        initialSelectedIndex?.let {
            if (it >= 0) {
                ticks[it].visibility = View.VISIBLE
            }
        }
        binding.rlStreaming.setOnClickListener { selectedIndex(0) }
        binding.rlOpenForRegistration.setOnClickListener { selectedIndex(1) }
        binding.rlRegistered.setOnClickListener { selectedIndex(2) }
        binding.llDismiss.setOnClickListener { dismiss() }

        // The sheet's parent view is only available once the dialog has been laid out
        Handler().postDelayed(
            {
                // Nothing is done if the view is already gone when the 100 ms delay ends.
                val view = this.view?.parent as? View ?: return@postDelayed
                val behavior = BottomSheetBehavior.from(view)
                behavior.peekHeight = 330.px
                // With dragging off, the sheet cannot be pulled down. It closes through llDismiss,
                // a row tap or the dialog itself.
                behavior.isDraggable = false
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                    // Keep the sheet fully expanded whatever state it moves to
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
                })
            },
            100
        )
    }

    /**
     * Hides every tick, shows the chosen one, dismisses the sheet, then reports the index. The
     * handler always gets a non-null value here, even though its type allows null.
     */
    private fun selectedIndex(index: Int) {
        ticks.forEach {
            it.visibility = View.GONE
        }
        ticks[index].visibility = View.VISIBLE
        dismiss()
        // If the fragment was made without newInstance, a tap only closes the sheet.
        if (::onSelectedIndexHandler.isInitialized) {
            onSelectedIndexHandler(index)
        }
    }
}
