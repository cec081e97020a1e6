/*
 * Shows one user's profile: an avatar header with a follow button and friend or chat actions,
 * above a child fragment that holds the profile data. onCreateView hides the root and fetches the
 * user by id, and only the API success reveals the view, stores the response, draws the header,
 * adds the child fragment and, one second later, offers a one-time hint. Buttons hand their action
 * to MainActivity.current or to a confirmation bottom sheet. A UserUpdatedEvent for the shown id
 * redraws the header and data while the fragment is registered with EventBus, from onCreateView to
 * onDestroyView.
 */
package com.solralix.carersgarden.fragment.main.common.userProfile

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.chat.ChatChannelActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.databinding.FragmentUserProfileBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction.UserActionBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userMenu.UserMenuBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.AppTextView
import com.kaopiz.kprogresshud.KProgressHUD
import com.sendbird.uikit.activities.ChannelActivity
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserProfileFragment : BaseFragment() {

    private lateinit var binding: FragmentUserProfileBinding
    /**
     * Holds whatever newInstance passed, or null, until the API success replaces it with the
     * fetched User.
     */
    private var user : User? = null
    /**
     * Id used for the fetch; onCreateView fills it from user when the User factory was used.
     */
    private var userId : String? = null
    /**
     * Only forwarded to the user menu bottom sheet; null when the fragment is built from an id.
     */
    private var topic : Topic? = null

    companion object {
        /**
         * Each factory leaves the other one's fields null; a passed User is still fetched again by
         * its id in onCreateView.
         */
        fun newInstance(user: User, topic: Topic? = null): UserProfileFragment {
            val fragment = UserProfileFragment()
            fragment.user = user
            fragment.topic = topic
            return fragment
        }

        fun newInstance(userId: String): UserProfileFragment {
            val fragment = UserProfileFragment()
            fragment.userId = userId
            return fragment
        }
    }

    /**
     * Created only on the API success, so reloadUserProfileDataView must check isInitialized
     * before using it.
     */
    private lateinit var fragmentUserProfileData : UserProfileDataFragment

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            FragmentUserProfileBinding.inflate(inflater, container, false)
        // Stays hidden until the user arrives, so a fragment with neither user nor id stays blank.
        binding.root.visibility = View.GONE

        user?.let {
            userId = it.id
        }

        userId?.let {
            CarersGardenApiClient.services.getUser(it).enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(`object`: Any?) {
                    // The callback is untyped, and the success object is taken to be a User.
                    val response = `object` as User
                    binding.root.visibility = View.VISIBLE

                    user = response
                    setupView()
                    setupUserProfileDataView()

                    // isAdded guards showShowCase, which calls requireActivity and requireContext,
                    // against the fragment being detached during the delay.
                    Handler().postDelayed( {
                        if (isAdded) showShowCase()
                    },1000)
                }
            })

            // The spinner stored on CarersGardenApiClient.hud is created and shown only when none
            // is stored there yet.
            if (CarersGardenApiClient.hud == null){
                CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
            }
        }

        // Registered per view and unregistered in onDestroyView; greenrobot EventBus throws when
        // the same subscriber registers twice, so the two calls must stay paired.
        EventBus.getDefault().register(this)

        // Runs before the fetch returns, so user is the object passed to newInstance, or null when
        // the fragment was built from an id.
        AnalyticsUtils.logScreenName(ScreenName.UserProfile, user = user)

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /**
     * Each helper reads the user through UserStore.get and does nothing when that returns null.
     */
    private fun setupView() {
        (UserStore.get(user))?.let {
            binding.vAvatar.setupView(it, true)
            binding.ivBlocked.visibility = if(it.blocked) View.VISIBLE else View.GONE

            binding.tvUserNickname.text = it.nickname

            binding.vAppBar.setRightButtonImageResource(R.drawable.icon_more_white)
            binding.vAppBar.setRightButtonOnClickListener {
                // The menu sheet receives the looked-up user and the topic given to newInstance.
                val fragment = UserMenuBottomSheetFragment.newInstance(it, topic)
                fragment.show(childFragmentManager, "UserMenuBottomSheetFragment")
            }

            setupFollow()
            setupFriendRequestActions()
        }
    }

    private fun setupUserProfileDataView() {
        (UserStore.get(user))?.let {
            // This runs only from the API success, so the child fragment is added once per created
            // view.
            fragmentUserProfileData = UserProfileDataFragment.newInstance(it)
            childFragmentManager.beginTransaction().apply {
                add(binding.frameLayout.id, fragmentUserProfileData)
                commit()
            }
        }
    }

    private fun reloadUserProfileDataView() {
        // A UserUpdatedEvent can arrive before the first fetch has created the child fragment, and
        // the lateinit read would then throw.
        if (!::fragmentUserProfileData.isInitialized) return
        (UserStore.get(user))?.let {
            val user = UserStore.get(it)!!
            fragmentUserProfileData.setupUserView(user)
        }
    }

    private fun setupFollow() {
        (UserStore.get(user))?.let { user ->
            binding.ivFollow.setOnClickListener {
                // The user is read again at click time, so the toggle follows the current followed
                // flag rather than the one captured when the listener was set; the icon below
                // keeps the setup-time state until setupView runs again.
                val userNonNull = UserStore.get(user)!!
                if (userNonNull.followed) MainActivity.current?.apiUserUnfollow(user)
                else MainActivity.current?.apiUserFollow(user)
            }

            if (user.followed) binding.ivFollow.setImageResource(R.drawable.icon_follow_active)
            else binding.ivFollow.setImageResource(R.drawable.icon_follow)
        }
    }

    /**
     * Visibility follows the relation flags. With friendRequesting true and friend false, only the
     * cancel link shows among request, cancel, unfriend and chat. With friendBeRequesting true,
     * blocked false and friend false, the accept and decline row appears. A blocked user hides the
     * request actions row and the follow button.
     */
    private fun setupFriendRequestActions() {
        (UserStore.get(user))?.let { user ->
            binding.tvFriendRequest.visibility =
                if(!user.friendRequesting && !user.friendBeRequesting && !user.friend) View.VISIBLE else View.GONE

            binding.tvFriendRequestCancel.visibility =
                if(user.friendRequesting && !user.friend) View.VISIBLE else View.GONE

            binding.tvUnFriend.visibility =
                if(user.friend) View.VISIBLE else View.GONE

            binding.llChat.visibility =
                if(user.friend) View.VISIBLE else View.GONE

            binding.llFriendBeRequestingActions.visibility =
                if(!user.blocked && user.friendBeRequesting && !user.friend) View.VISIBLE else View.GONE

            binding.llFriendRequestActions.visibility =
                if(!user.blocked) View.VISIBLE else View.GONE

            binding.ivFollow.visibility =
                if(user.blocked) View.GONE else View.VISIBLE

            binding.tvFriendRequest.setOnClickListener {
                MainActivity.current?.apiUserRequest(user)
            }

            binding.tvFriendRequestCancel.setOnClickListener {
                // Cancelling a request and unfriending go through a confirmation sheet, while
                // sending, accepting and declining call MainActivity directly.
                UserActionBottomSheetFragment.newInstance(
                    user,
                    UserActionBottomSheetFragment.UserActionType.CancelFriendRequest
                ).show(childFragmentManager,"UserActionBottomSheetFragment")
            }

            binding.tvUnFriend.setOnClickListener {
                UserActionBottomSheetFragment.newInstance(
                    user,
                    UserActionBottomSheetFragment.UserActionType.Unfriend
                ).show(childFragmentManager,"UserActionBottomSheetFragment")
            }

            binding.llChat.setOnClickListener {
                // The channel URL is both user ids, sorted and joined, so both sides open the same channel
                val channelUrl = listOf(AppData.user!!.id, user.id).sorted().joinToString("_")
                // AppData.user and MainActivity.current must be set here. For ids "b7" and "a3",
                // the URL is "a3_b7" whichever side opens it.
                MainActivity.current!!.startActivity(
                    ChannelActivity.newIntentFromCustomActivity(
                        MainActivity.current!!,
                        ChatChannelActivity::class.java,
                        channelUrl
                    )
                )
            }

            binding.llFriendRequestDecline.setOnClickListener {
                MainActivity.current?.apiUserRequestDecline(user)
            }

            binding.llFriendRequestAccept.setOnClickListener {
                MainActivity.current?.apiUserRequestAccept(user)
            }
        }
    }

    /**
     * Adds the follow hint only while the stored flag is unset and the loaded user is known to be
     * unblocked, so a null user gets no hint.
     */
    fun showShowCase() {

        val queue = FancyShowCaseQueue()

        if(!AppData.showCaseUserProfileFollow && user?.blocked == false) {
            // The flag is set before the hint is shown, so the hint counts as seen even if it
            // never appears.
            AppData.showCaseUserProfileFollow = true

            val enterAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            val exitAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.fade_out)

            val tempImagePositionBell = IntArray(2)
            binding.ivFollow.getLocationInWindow(tempImagePositionBell)
            val xPosition = tempImagePositionBell[0]
            val yPosition = tempImagePositionBell[1]

            // The focus centre is the button's centre in window coordinates, moved up by the
            // status bar height. A 48 by 48 button at (300, 200) with a 60 px status bar gives
            // (324, 164), and the rectangle is 16.px larger in each dimension.
            val fancyShowCaseView: FancyShowCaseView = FancyShowCaseView.Builder(requireActivity())
                .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
                .focusRectAtPosition(xPosition + binding.ivFollow.width / 2, yPosition + binding.ivFollow.height / 2 - CommonUtils.statusBarHeight, binding.ivFollow.width + 16.px, binding.ivFollow.height + 16.px)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(8.px)
                .customView(R.layout.view_show_case_hint_without_graphic,
                    object : OnViewInflateListener {
                        override fun onViewInflated(view: View) {
                            val llRoot: LinearLayout = view.findViewById(com.solralix.carerschat.R.id.llRoot)
                            val tvHint: AppTextView = view.findViewById(R.id.tvHint)
                            tvHint.text = getString(R.string.show_case_user_profile_follow)
                            val params = llRoot.layoutParams as RelativeLayout.LayoutParams
                            // The hint sits from half the screen height down, with 32.px side
                            // margins.
                            params.setMargins(32.px, CommonUtils.screenHeight / 2, 32.px, 0)
                            llRoot.layoutParams = params
                        }
                    }
                )
                .enterAnimation(enterAnimation)
                .exitAnimation(exitAnimation)
                .disableFocusAnimation()
                .build()

            // The view is removed only after the fade-out ends, so the exit animation plays first.
            exitAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    fancyShowCaseView.removeView()
                }
            })

            queue.add(fancyShowCaseView)
        }

        // Called even when nothing was added, in which case the queue is empty.
        queue.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        // A null context means the fragment is detached, so its views are left alone.
        if (context != null) {
            // Only updates for the shown user's id redraw the header and refresh the data
            // fragment.
            if (user != null && event.userId == user?.id) {
                setupView()
                reloadUserProfileDataView()
            }
        }
    }
}
