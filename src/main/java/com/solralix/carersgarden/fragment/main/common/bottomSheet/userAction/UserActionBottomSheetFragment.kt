/*
 * Shows a confirmation bottom sheet for one of four actions against a user, and on confirm runs
 * the matching request through the current MainActivity. newInstance assigns the user, action and
 * dismiss callback to lateinit fields before the sheet is shown, and onCreateView reads them
 * through setupView, so the fragment must be built with newInstance. setupView fills the title and
 * a message with the nickname colored red between a prefix and a suffix string, and wires both
 * buttons to dismiss and then run the callback. A delayed post then locks the sheet open and not
 * draggable.
 */
package com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction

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
import com.solralix.carersgarden.databinding.FragmentBottomSheetUserActionBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.model.User
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class UserActionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Each case chooses the title, the message strings and which MainActivity request runs on
     * confirm.
     */
    enum class UserActionType {
        CancelFriendRequest,
        RemoveFollower,
        Unfriend,
        ChatDisabled
    }

    private lateinit var binding: FragmentBottomSheetUserActionBinding
    private lateinit var user: User
    private lateinit var action: UserActionType
    /**
     * Runs after dismiss() on both cancel and confirm, and defaults to an empty lambda in
     * newInstance.
     */
    private lateinit var dismissCallback: () -> Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentBottomSheetUserActionBinding.inflate(inflater, container, false)
        // setupView reads user and action, so an instance whose fields were not set by newInstance
        // throws UninitializedPropertyAccessException here.
        setupView()

        // Keep the sheet fixed and always expanded once it is attached
        Handler().postDelayed({
            (view?.parent as? View ?: return@postDelayed).apply {
                BottomSheetBehavior.from(this).apply {
                    // Sets the peek height to 480 converted by the px extension.
                    peekHeight = 480.px
                    isDraggable = false
                    addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            // Any state change is pushed back to expanded, so together with
                            // isDraggable = false the sheet cannot settle collapsed or hidden.
                            state = BottomSheetBehavior.STATE_EXPANDED
                        }

                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        }
                    })
                }
            }
        }, 100)

        return binding.root
    }

    private fun setupView() {
        binding.vAvatar.setupView(user)
        when (action) {
            UserActionType.CancelFriendRequest -> {
                binding.tvTitle.text = getString(R.string.user_action_cancel_friend_request)
                // The nickname alone gets the red ForegroundColorSpan, and
                // SPAN_INCLUSIVE_EXCLUSIVE keeps the span from growing over the suffix appended at
                // its end.
                binding.tvMessage.text = SpannableStringBuilder()
                    .append(getString(R.string.user_action_cancel_friend_request_message_prefix))
                    .append(
                        user.nickname,
                        ForegroundColorSpan(R.color.colorRed.toColorInt(requireContext())),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    .append(getString(R.string.user_action_cancel_friend_request_message_suffix))
            }

            UserActionType.RemoveFollower -> {
                binding.tvTitle.text = getString(R.string.user_action_remove_follower)
                binding.tvMessage.text = SpannableStringBuilder()
                    .append(getString(R.string.user_action_remove_follower_message_prefix))
                    .append(
                        user.nickname,
                        ForegroundColorSpan(R.color.colorRed.toColorInt(requireContext())),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    .append(getString(R.string.user_action_remove_follower_message_suffix))
            }

            UserActionType.Unfriend -> {
                binding.tvTitle.text = getString(R.string.user_action_unfriend)
                binding.tvMessage.text = SpannableStringBuilder()
                    .append(getString(R.string.user_action_unfriend_message_prefix))
                    .append(
                        user.nickname,
                        ForegroundColorSpan(R.color.colorRed.toColorInt(requireContext())),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    .append(getString(R.string.user_action_unfriend_message_suffix))
            }

            UserActionType.ChatDisabled -> {
                binding.tvTitle.text = getString(R.string.user_action_chat_disabled)
                binding.tvMessage.text = SpannableStringBuilder()
                    .append(getString(R.string.user_action_chat_disabled_message_prefix))
                    .append(
                        user.nickname,
                        ForegroundColorSpan(R.color.colorRed.toColorInt(requireContext())),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    .append(getString(R.string.user_action_chat_disabled_message_suffix))
                // Only ChatDisabled replaces the confirm label and swaps its background to the
                // green gradient selector; the other actions keep the layout's defaults.
                binding.tvConfirm.text = getString(R.string.user_action_chat_disabled_confirm_button_title)
                binding.tvConfirm.setBackgroundResource(R.drawable.selector_button_green_gradient)
            }
        }


        // Cancel sends no request: it only closes the sheet and notifies the caller.
        binding.tvCancel.setOnClickListener {
            dismiss()
            dismissCallback()
        }
        binding.tvConfirm.setOnClickListener {

            // MainActivity.current can be null, in which case the safe call skips the request, yet
            // the sheet still dismisses and the callback still runs.
            when (action) {
                UserActionType.CancelFriendRequest -> {
                    MainActivity.current?.apiUserRequestCancel(user)
                }

                UserActionType.RemoveFollower -> {
                    MainActivity.current?.apiUserFollowerRemove(user)
                }

                UserActionType.Unfriend -> {
                    MainActivity.current?.apiUserUnfriend(user)
                }

                UserActionType.ChatDisabled -> {
                    // ChatDisabled confirms by calling apiUserRequest with this user.
                    MainActivity.current?.apiUserRequest(user)
                }
            }
            dismiss()
            dismissCallback()
        }
    }

    companion object {
        /**
         * Fields are assigned straight on the new instance rather than through an arguments
         * Bundle, and dismissCallback is optional.
         */
        fun newInstance(
            user: User,
            action: UserActionType,
            dismissCallback: () -> Unit = {}
        ): UserActionBottomSheetFragment {
            val fragment = UserActionBottomSheetFragment()
            fragment.user = user
            fragment.action = action
            fragment.dismissCallback = dismissCallback
            return fragment
        }
    }
}
