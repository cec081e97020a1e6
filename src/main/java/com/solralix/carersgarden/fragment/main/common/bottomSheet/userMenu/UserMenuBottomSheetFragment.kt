/*
 * Shows a bottom-sheet menu of actions on another user (follow, friend, notifications, chat,
 * report and block) and draws every row from the `user` snapshot taken from `UserStore`. While the
 * view exists, the fragment is subscribed to `UserUpdatedEvent`, and a matching event re-reads the
 * store and reruns `setupView`. Follow, friend-request and mute clicks call API methods on
 * `MainActivity.current` without redrawing anything here. Unfriend, cancel-request and block close
 * this sheet and open a separate sheet, passing a lambda that shows a fresh menu for the same user
 * and topic.
 */
package com.solralix.carersgarden.fragment.main.common.bottomSheet.userMenu

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.chat.ChatChannelActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.databinding.FragmentBottomSheetUserMenuBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction.UserActionBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userBlock.UserBlockBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userReport.UserReportBottomSheetFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sendbird.uikit.activities.ChannelActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserMenuBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        /**
         * `UserStore.get` resolves the passed user to the stored instance, and `!!` throws if the
         * store returns null.
         */
        fun newInstance(user: User, topic: Topic? = null): UserMenuBottomSheetFragment = UserMenuBottomSheetFragment().apply {
            this.user = UserStore.get(user)!!
            this.topic = topic
        }
    }

    private lateinit var binding: FragmentBottomSheetUserMenuBinding
    /**
     * This field is reassigned on each matching `UserUpdatedEvent`, so every redraw and every
     * lambda that reads `this.user` sees the latest stored copy.
     */
    lateinit var user: User
    // The topic the profile was opened from; only then can the user be reported.
    var topic: Topic? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBottomSheetUserMenuBinding.inflate(inflater, container, false)

        setupView()

        // The sheet's parent container is looked up 100 ms later, after the view is attached. If
        // `view` is null or its parent is not a View, the lambda returns and the behavior stays
        // unconfigured.
        Handler().postDelayed(
            {
                val bottomSheet = view?.parent as? View ?: return@postDelayed
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.peekHeight = 600.px
                // Turning off dragging, together with the callback below, keeps the user from
                // swiping the sheet down.
                behavior.isDraggable = false

                // Keep the sheet fully expanded whatever state it is moved to
                behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    }
                })
            },
            100
        )

        // Registration here is paired with unregistration in `onDestroyView`, once per view
        // lifecycle. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun setupView() {
        // A blocked user hides the follow, friend, notification and chat rows. Example:
        // followed=true, friend=false, blocked=false shows follow, friend and notification but
        // hides chat.
        binding.llFollow.visibility = if (!user.blocked) View.VISIBLE else View.GONE
        binding.llFriend.visibility = if (!user.blocked) View.VISIBLE else View.GONE
        binding.llNotification.visibility = if (user.followed && !user.blocked) View.VISIBLE else View.GONE
        binding.llChat.visibility = if (user.friend && !user.blocked) View.VISIBLE else View.GONE

        binding.vAvatar.setupView(user)
        binding.tvNickname.text = user.nickname

        // Each setup call assigns a new click listener, so rerunning `setupView` on an event
        // replaces the old listeners instead of stacking them.
        setupFollow()
        setupFriend()
        setupNotification()
        setupBlock()

        binding.llChat.setOnClickListener {
            dismiss()

            // Channel URL is both user ids, sorted and joined with "_"
            val ids = arrayOf(AppData.user!!.id, user.id).sorted()

            MainActivity.current!!.startActivity(
                ChannelActivity.newIntentFromCustomActivity(
                    MainActivity.current!!,
                    ChatChannelActivity::class.java,
                    ids.joinToString("_")
                )
            )
        }

        // The listener's `topic!!` depends on this line, because the row is only visible when a
        // topic was given.
        binding.llReport.visibility = if (topic != null) View.VISIBLE else View.GONE
        binding.llReport.setOnClickListener {
            dismiss()
            MainActivity.current?.supportFragmentManager?.let {
                UserReportBottomSheetFragment.newInstance(user, topic!!).show(it, UserReportBottomSheetFragment::class.java.simpleName)
            }
        }

        binding.llDismiss.setOnClickListener { dismiss() }
    }

    private fun setupFollow() {
        if (user.followed) {
            binding.ivFollow.setImageResource(R.drawable.icon_user_menu_follow_active)
            binding.tvFollow.text = getString(R.string.user_menu_followed)
            binding.tvFollow.setTextColor(R.color.colorRed.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        } else {
            binding.ivFollow.setImageResource(R.drawable.icon_user_menu_follow)
            binding.tvFollow.text = getString(R.string.user_menu_follow)
            binding.tvFollow.setTextColor(R.color.colorTopicMenuText.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        }

        // The click re-reads the store to choose between follow and unfollow. The handler itself
        // changes no views; the label only updates through `onMessageEvent`.
        binding.llFollow.setOnClickListener {
            val user = UserStore.get(user)!!

            if (user.followed) MainActivity.current?.apiUserUnfollow(this.user) else MainActivity.current?.apiUserFollow(this.user)
        }
    }

    /**
     * `friend` takes precedence over `friendRequesting`, so a user with both flags shows the
     * friend state.
     */
    private fun setupFriend() {
        if (user.friend) {
            binding.ivFriend.setImageResource(R.drawable.icon_user_menu_friend_active)
            binding.tvFriend.text = getString(R.string.user_menu_friend)
            binding.tvFriend.setTextColor(R.color.colorTeal.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        } else if (user.friendRequesting) {
            binding.ivFriend.setImageResource(R.drawable.icon_user_menu_friend_requesting)
            binding.tvFriend.text = getString(R.string.user_menu_friend_requesting)
            binding.tvFriend.setTextColor(R.color.colorTopicMenuText.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        } else {
            binding.ivFriend.setImageResource(R.drawable.icon_user_menu_friend)
            binding.tvFriend.text = getString(R.string.user_menu_friend_request)
            binding.tvFriend.setTextColor(R.color.colorTopicMenuText.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        }

        // Friend and pending-request clicks dismiss this menu and open a confirmation sheet. If
        // that sheet invokes the lambda, it shows a new menu built from `this.user` and `topic`.
        binding.llFriend.setOnClickListener {
            val user = UserStore.get(user)!!

            if (user.friend) {
                dismiss()

                MainActivity.current?.supportFragmentManager?.let {
                    UserActionBottomSheetFragment.newInstance(
                        this.user,
                        UserActionBottomSheetFragment.UserActionType.Unfriend
                    ) {
                        newInstance(this.user, topic).show(it, UserMenuBottomSheetFragment::class.java.simpleName)
                    }.show(
                        it,
                        UserActionBottomSheetFragment::class.java.simpleName
                    )
                }
            } else if (user.friendRequesting) {
                dismiss()

                MainActivity.current?.supportFragmentManager?.let {
                    UserActionBottomSheetFragment.newInstance(
                        this.user,
                        UserActionBottomSheetFragment.UserActionType.CancelFriendRequest
                    ) {
                        newInstance(this.user, topic).show(it, UserMenuBottomSheetFragment::class.java.simpleName)
                    }.show(
                        it,
                        UserActionBottomSheetFragment::class.java.simpleName
                    )
                }
            } else {
                // A new friend request keeps the menu open, unlike the other two branches, and
                // relies on a later event to redraw the row.
                MainActivity.current?.apiUserRequest(this.user)
            }
        }
    }

    /**
     * Notifications count as on only when the user is followed and not muted. A user who is not
     * followed always shows the off state.
     */
    private fun setupNotification() {
        if (user.followed && !user.muteNotification) {
            binding.ivNotification.setImageResource(R.drawable.icon_user_menu_notification_active)
            binding.tvNotification.text = getString(R.string.user_menu_notification_on)
            binding.tvNotification.setTextColor(R.color.colorTeal.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        } else {
            binding.ivNotification.setImageResource(R.drawable.icon_user_menu_notification)
            binding.tvNotification.text = getString(R.string.user_menu_notification_off)
            binding.tvNotification.setTextColor(R.color.colorTopicMenuText.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        }

        binding.llNotification.setOnClickListener {
            val user = UserStore.get(user)!!

            // Clicks on an unfollowed user do nothing; `setupView` hides this row in that case
            // anyway.
            if (user.followed) {
                if (user.muteNotification) MainActivity.current?.apiUserUnmute(this.user) else MainActivity.current?.apiUserMute(this.user)
            }
        }
    }

    private fun setupBlock() {
        // The row is only ever set to GONE here and never back to VISIBLE, so an admin's block row
        // stays hidden across redraws.
        if (user.admin) binding.llBlock.visibility = View.GONE

        if (user.blocked) {
            binding.ivBlock.setImageResource(R.drawable.icon_user_menu_block_active)
            binding.tvBlock.text = getString(R.string.user_menu_blocked)
            binding.tvBlock.setTextColor(R.color.colorRed.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        } else {
            binding.ivBlock.setImageResource(R.drawable.icon_user_menu_block)
            binding.tvBlock.text = getString(R.string.user_menu_block)
            binding.tvBlock.setTextColor(R.color.colorTopicMenuText.toColorInt(this@UserMenuBottomSheetFragment.requireContext()))
        }

        // The menu closes before the block sheet opens. The block sheet gets a lambda that can
        // reopen this menu for the same user and topic.
        binding.llBlock.setOnClickListener {
            dismiss()

            MainActivity.current?.supportFragmentManager?.let {
                UserBlockBottomSheetFragment.newInstance(this.user) {
                    newInstance(this.user, topic).show(it, UserMenuBottomSheetFragment::class.java.simpleName)
                }.show(it, UserBlockBottomSheetFragment::class.java.simpleName)
            }
        }
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, so `setupView` can touch the views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        // Events for other users are ignored. For a match, the user is re-read from the store
        // before every row is redrawn.
        if (event.userId == user.id) {
            user = UserStore.get(user)!!

            setupView()
        }
    }
}
