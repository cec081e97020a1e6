/*
 * Shows a bottom sheet that asks the user to confirm blocking or unblocking another user, and on
 * confirm forwards the request to the current MainActivity. Every title, message and slash icon is
 * picked once from user.blocked when the view is built. The sheet must be created through
 * newInstance, because onCreateView calls setupView, which reads the lateinit user and
 * dismissHandler. Each button first dismisses the sheet and then runs dismissHandler. A delayed
 * post then locks the sheet's behavior with a fixed peek height, no dragging and a forced expanded
 * state.
 */
package com.solralix.carersgarden.fragment.main.common.userBlock

import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.databinding.FragmentBottomSheetUserBlockBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.User
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UserBlockBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomSheetUserBlockBinding

    private lateinit var user: User
    /**
     * Set in newInstance, the only place in this class that assigns user and dismissHandler; both
     * must be set before onCreateView runs.
     */
    private lateinit var dismissHandler: () -> Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetUserBlockBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun apiUserBlock(user: User) {
        // The safe call makes this do nothing when MainActivity.current is null, yet the sheet
        // still closes.
        MainActivity.current?.apiUserBlock(user)
    }

    private fun apiUserUnblock(user: User) {
        MainActivity.current?.apiUserUnblock(user)
    }

    /**
     * Branching on user.blocked lets one layout serve both actions, so the success views are
     * filled in up front next to the confirm views.
     */
    private fun setupView(): Unit = binding.run {

        this.tvBlockConfirmTitle.setText(
            if (user.blocked) {
                R.string.unblock
            } else {
                R.string.block
            }
        )

        this.tvBlockSuccessTitle.setText(

            if (user.blocked) {
                R.string.unblock
            } else {
                R.string.block
            }
        )

        this.vBlockUserAvatar.run {
            setupView(user)
        }

        this.vBlockUserSuccessAvatar.run {
            setupView(user)
        }

        this.tvMessage.text = SpannableStringBuilder()
            .append(
                getString(
                    if (user.blocked) {
                        R.string.user_profile_block_confirm_unblock
                    } else {
                        R.string.user_profile_block_confirm_block
                    }
                )
            )
            .apply {
                // The span covers only the nickname just appended: a 20-character prompt plus
                // "Ann" gives a length of 23 and a span of 20..23. SPAN_INCLUSIVE_EXCLUSIVE keeps
                // the "?" appended after it out of the red.
                val color = ForegroundColorSpan(R.color.colorRed.toColorInt(requireContext()))
                this.append(user.nickname).setSpan(
                    color, this.length - user.nickname.length, this.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
            .append("?")

        this.tvSuccessMessage.text = getString(
            if (user.blocked) {
                R.string.user_profile_block_unblock_success
            } else {
                R.string.user_profile_block_block_success
            }
        )

        // The confirm avatar shows the slash for the current state, and the success avatar shows
        // it for the state after the action.
        if(user.blocked) {
            ivBlockUserAvatarSlash.visibility = View.VISIBLE
            ivBlockUserAvatarSuccessSlash.visibility = View.INVISIBLE
        } else {
            ivBlockUserAvatarSlash.visibility = View.INVISIBLE
            ivBlockUserAvatarSuccessSlash.visibility = View.VISIBLE
        }

        this.tvCancel.setOnClickListener {
            dismiss()
            dismissHandler()
        }
        this.tvConfirm.setOnClickListener {
            // The request is sent without waiting for a result, and the sheet closes right away.
            if (user.blocked) {
                apiUserUnblock(user)
            } else {
                apiUserBlock(user)
            }

            dismiss()
            dismissHandler()
        }
        this.tvDone.setOnClickListener {
            dismiss()
            dismissHandler()
        }

        // The 100 ms delay waits for the view to sit inside the dialog's container. If the parent
        // is not a View yet, the behavior is left unchanged.
        Handler().postDelayed({

            val parent = view?.parent as? View ?: return@postDelayed
            val behavior = BottomSheetBehavior.from(parent)
            behavior.peekHeight = 480.px
            behavior.isDraggable = false
            // Keeps the sheet expanded whenever its state changes
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Any state change, including a drag or hide attempt, is pushed back to
                    // expanded.
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }, 100)
    }

    companion object {

        /**
         * dismissHandler defaults to a no-op, so callers may omit it.
         */
        fun newInstance(user: User, dismissHandler: () -> Unit = {}): UserBlockBottomSheetFragment = UserBlockBottomSheetFragment()
            .also {
                it.user = user
                it.dismissHandler = dismissHandler
            }
    }
}
