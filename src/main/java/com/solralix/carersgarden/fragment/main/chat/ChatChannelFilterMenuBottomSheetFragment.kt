/*
 * A bottom sheet with four filter rows at indices 0 to 3: all, friend, joined and not joined. A
 * check mark marks the current index, and tapping a row closes the sheet and passes that row's
 * index to the handler. Both selectedIndex and the handler are plain fields set only by
 * newInstance and are not saved in arguments. After recreation, selectedIndex falls back to 0 and
 * the handler is uninitialized, which is why selectedIndex(idx) checks it before calling.
 */
package com.solralix.carersgarden.fragment.main.chat

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.databinding.FragmentBottomSheetChatChannelFilterMenuBinding
import com.solralix.carersgarden.extension.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChatChannelFilterMenuBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        fun newInstance(
            selectedIndex: Int,
            onSelectedIndexHandler: (idx: Int) -> Unit
        ): ChatChannelFilterMenuBottomSheetFragment {
            val instance = ChatChannelFilterMenuBottomSheetFragment()
            instance.selectedIndex = selectedIndex
            instance.onSelectedIndexHandler = onSelectedIndexHandler
            return instance
        }
    }

    private lateinit var binding: FragmentBottomSheetChatChannelFilterMenuBinding
    /**
     * A value outside 0 to 3 leaves every check mark hidden.
     */
    private var selectedIndex: Int = 0
    private lateinit var onSelectedIndexHandler: (idx: Int) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentBottomSheetChatChannelFilterMenuBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun setupView() {
        // One indicator is shown per index; for example, 2 shows only ivJoined.
        binding.ivAll.visibility =
            if (selectedIndex == 0) View.VISIBLE else View.GONE
        binding.ivFriend.visibility =
            if (selectedIndex == 1) View.VISIBLE else View.GONE
        binding.ivJoined.visibility =
            if (selectedIndex == 2) View.VISIBLE else View.GONE
        binding.ivNotJoined.visibility =
            if (selectedIndex == 3) View.VISIBLE else View.GONE
        binding.rlAll.setOnClickListener {
            selectedIndex(0)
        }
        binding.rlFriend.setOnClickListener {
            selectedIndex(1)
        }
        binding.rlJoined.setOnClickListener {
            selectedIndex(2)
        }
        binding.rlNotJoined.setOnClickListener {
            selectedIndex(3)
        }
        binding.llDismiss.setOnClickListener {
            dismiss()
        }
        // Wait for the sheet to be attached, then pin it open and disable dragging
        Handler().postDelayed({
            // The sheet container is the parent of this fragment's root view; if the view is
            // already gone, for example after dismissal within the delay, the block stops here.
            val bottomSheet = view?.parent as? View ?: return@postDelayed
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.peekHeight = 380.px
            // With dragging off, llDismiss and the row taps are the ways this code closes the
            // sheet.
            behavior.isDraggable = false
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any state change is forced back to expanded, so the sheet cannot settle
                    // collapsed or hidden.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }, 100)
    }

    private fun selectedIndex(idx: Int) {
        // The sheet is dismissed before the handler runs, so the handler is called after dismiss
        // has been requested.
        dismiss()
        // Skips the call when the handler was never set, for example on an instance recreated
        // without newInstance.
        if (::onSelectedIndexHandler.isInitialized) {
            onSelectedIndexHandler.invoke(idx)
        }
    }
}
