/*
 * Shows the signed-in user's profile tab from AppData.user: avatar, nickname, a block icon and a
 * child fragment of profile counts. Setup waits until the pager first calls onVisible, which also
 * registers with EventBus so UserUpdatedEvent can refresh the block icon and the child fragment;
 * onDestroy unregisters. The app-bar menu opens info pages, clears the cache, deletes the account
 * or logs out. Logout asks the server to unbind notifications and clears the session only after
 * that call succeeds. Account deletion reaches logout only after the delete call succeeds.
 */
package com.solralix.carersgarden.fragment.main.profile

import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.adapter.MainActivityPagerAdapter
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentProfileBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.common.bottomSheet.UserNoBlockUserBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userBlockedUserList.UserBlockedUserListBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userAccountDelete.UserAccountDeleteBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataFragment
import com.solralix.carersgarden.fragment.main.search.SearchFriendsFragment
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.request.NotificationRequest
import com.solralix.carersgarden.model.request.UserDeleteAccountRequest
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.AppTextView
import com.kaopiz.kprogresshud.KProgressHUD

import java.io.File

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.michaelbel.bottomsheet.BottomSheet

import com.sendbird.android.SendBird
import com.sendbird.android.SendBirdException
import com.sendbird.uikit.SendBirdUIKit

/**
 * Pager tab fragment whose views are built lazily in onVisible rather than onCreateView, so every
 * method that reads binding children or fragmentUserProfileData assumes onVisible has run at least
 * once.
 */
class ProfileFragment : BaseFragment(), MainActivityPagerAdapter.MainActivityPagerFragment {
    /**
     * Set to true after the first onVisible, so later calls only log the screen name and EventBus
     * registration happens once; EventBus throws if the same subscriber registers twice.
     */
    private var didSetupView = false
    private lateinit var binding: FragmentProfileBinding
    /**
     * Assigned only inside setupUser, and only when AppData.user is non-null at that moment;
     * onMessageEvent reads it without checking whether it was initialized.
     */
    private lateinit var fragmentUserProfileData: UserProfileDataFragment

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentProfileBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onVisible() {
        if (!didSetupView) {
            setupAppBarMoreAndInvite()
            setupUser()

            // The 1000 ms delay gives the layout time to run so tvSearchFriends has a window
            // position and size; the isAdded and view checks skip the showcase if the fragment was
            // detached in the meantime.
            Handler().postDelayed({
                if (isAdded && view != null) showShowCaseSearchFriends()
            }, 1000)

            // Registration comes after setupUser, so fragmentUserProfileData is already assigned,
            // when a user exists, before any UserUpdatedEvent can arrive.
            EventBus.getDefault().register(this)
        }

        didSetupView = true
        AnalyticsUtils.logScreenName(ScreenName.MyProfile)
    }

    override fun onDestroy() {
        // Registered only once the tab has been shown.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Covers tabs that are shown again through show/hide transactions, which do not go through
     * onVisible, so the screen name is logged on each reveal.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            AnalyticsUtils.logScreenName(ScreenName.MyProfile)
        }
    }

    /**
     * The FCM token arrives asynchronously, so the unbind request and the progress HUD are created
     * inside its callback; success runs only from onAPISuccess. The HUD is stored on
     * CarersGardenApiClient and is created only when none is set, so overlapping calls share one
     * spinner.
     */
    private fun apiNotificationUnbind(success: () -> Unit) {
        CommonUtils.getFcmPushToken { fcmPushToken ->
            //解綁通知
            CarersGardenApiClient.services.notificationUnbind(
                NotificationRequest("tc", fcmPushToken)
            )
                .enqueue(object : BaseCallback<Any?>() {
                    override fun onAPISuccess(response: Any?) {
                        success()
                    }
                })

            if (CarersGardenApiClient.hud == null) {
                CarersGardenApiClient.hud =
                    KProgressHUD.create(BaseActivity.currentActivity)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setAnimationSpeed(1)
                        .show()
            }
        }
    }

    /**
     * Called with the request built by the delete-account bottom sheet; on success it calls
     * logout(true) so the landing screen receives accountDeleted = true.
     */
    internal fun apiDeleteAccount(request: UserDeleteAccountRequest) {
        CarersGardenApiClient.services.deleteAccount(
            request
        )
            .enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    logout(true)
                }
            })

        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud =
                KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
        }
    }

    /**
     * Menu positions are matched by index in the when block below, so adding, removing or
     * reordering an entry in options requires changing the matching branch numbers too.
     */
    private fun setupAppBarMoreAndInvite() {
        binding.vAppBar.setRightButtonImageResource(R.drawable.icon_more_white)
        binding.vAppBar.setRightButtonOnClickListener {
            val options = listOf(
                getString(R.string.profile_about_us),
                getString(R.string.profile_privacy_policy),
                getString(R.string.profile_terms_of_use),
                getString(R.string.profile_faq),
                getString(R.string.profile_clear_cache),
                getString(R.string.delete_account),
                getString(R.string.logout),
                getString(R.string.cancel)
            )

            BottomSheet.Builder(requireContext())
                .setItems(options.toTypedArray<CharSequence>()) { dialog, which ->
                    fun deleteDirectoryTree(fileOrDirectory: File) {
                        if (fileOrDirectory.isDirectory) {
                            for (child in fileOrDirectory.listFiles()) {
                                deleteDirectoryTree(child)
                            }
                        }
                        fileOrDirectory.delete()
                    }

                    // which is the tapped index in options: 0–3 push info pages onto the current
                    // container, 4 clears the cache, 5 confirms deletion, 6 logs out and 7
                    // (cancel) runs no code.
                    when (which) {
                        0 ->
                            FragmentUtils.addFragment(
                                mainActivity.currentContainerFragment,
                                AboutUsFragment.newInstance()
                            )
                        1 ->
                            FragmentUtils.addFragment(
                                mainActivity.currentContainerFragment,
                                PrivacyPolicyFragment.newInstance()
                            )
                        2 ->
                            FragmentUtils.addFragment(
                                mainActivity.currentContainerFragment,
                                TermsOfUseFragment.newInstance()
                            )
                        3 ->
                            FragmentUtils.addFragment(
                                mainActivity.currentContainerFragment,
                                FrequentlyAskedQuestionFragment.newInstance()
                            )
                        4 -> {
                            // The saved clear-cache date is reset together with the wipe; cacheDir
                            // itself is removed as well, not only its contents.
                            AppData.lastClearCacheDate = null
                            context?.cacheDir?.let { deleteDirectoryTree(it) }
                            Toast.makeText(
                                activity,
                                getString(R.string.profile_clear_cache_cleared),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        5 -> confirmDeleteAccount()
                        6 -> logout()
                        7 -> {

                        }
                    }
                }
                .show()
        }

        // Opens the search screen in the current tab container; this is the view that the
        // first-run showcase highlights.
        binding.tvSearchFriends.setOnClickListener {
            FragmentUtils.addFragment(mainActivity.currentContainerFragment,
                SearchFriendsFragment.newInstance())
        }
    }

    /**
     * Does nothing when AppData.user is null. The !! on nickname, gender and avatarColorEmoticon
     * throw if any is null. The User mapping here must stay in step with the one in
     * onMessageEvent.
     */
    private fun setupUser() {
        AppData.user?.let { user ->
            binding.vAvatar.setupView(user)
            binding.tvUserNickname.text = user.nickname
            setupBlock(user)

            fragmentUserProfileData = UserProfileDataFragment.newInstance(User(
                user.id,
                user.nickname!!,
                user.gender!!,
                avatar = user.avatarColorEmoticon!!,
                postCount = user.postCount,
                bookmarkCount = user.bookmarkCount,
                friendCount = user.friendCount,
                followerCount = user.followerCount,
                followingCount = user.followingCount
            ))

            // Adds the child fragment into frameLayout once; setupUser only runs on the first
            // onVisible, so it is not added twice.
            childFragmentManager.beginTransaction().apply {
                add(binding.frameLayout.id, fragmentUserProfileData)
                commit()
            }
        }
    }

    /**
     * Chooses the icon and the click target from blockedUserIds: an empty list gives the gray icon
     * and a sheet for the empty case, a non-empty list gives the red icon and the blocked-user
     * list. Calling it again replaces the previous click listener.
     */
    private fun setupBlock(user: LoginResponse.User) {
        if (user.blockedUserIds.isEmpty()) {
            binding.ivBlock.setImageResource(R.drawable.icon_profile_block_gray)
            binding.ivBlock.setOnClickListener {
                UserNoBlockUserBottomSheetFragment.newInstance()
                    .show(childFragmentManager, "UserNoBlockUserBottomSheetFragment")
            }
        }
        else {
            binding.ivBlock.setImageResource(R.drawable.icon_profile_block_red)
            binding.ivBlock.setOnClickListener {
                UserBlockedUserListBottomSheetFragment.newInstance()
                    .show(childFragmentManager, "UserBlockedUserListBottomSheetFragment")
            }
        }
    }

    /**
     * The AppData flag is set before the showcase appears, so it shows at most once even if the
     * user leaves early. When the flag is already set, the queue stays empty and show() has
     * nothing to display.
     */
    private fun showShowCaseSearchFriends() {
        val myQueue = FancyShowCaseQueue()

        if (!AppData.showCaseProfileSearchFriends) {
            AppData.showCaseProfileSearchFriends = true

            val finalEnterAnim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            val finalExitAnim = AnimationUtils.loadAnimation(context, R.anim.fade_out)

            // getLocationInWindow fills l with the button's top-left corner in window coordinates;
            // the Y value is shifted by statusBarHeight when the focus rectangle is placed.
            val l = IntArray(2)
            binding.tvSearchFriends.getLocationInWindow(l)
            val startX = l[0]
            val startY = l[1]

            // The focus rectangle is centred on the button and grows by 24.px on each axis.
            // For example, a button at (100, 400) sized 200x48 with statusBarHeight 60 gives a
            // centre of (200, 364). If 24.px is 48, the rectangle is 248x96.
            val showCase = FancyShowCaseView.Builder(requireActivity())
                .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
                .focusRectAtPosition(
                    startX + binding.tvSearchFriends.width / 2,
                    startY + binding.tvSearchFriends.height / 2 - CommonUtils.statusBarHeight,
                    binding.tvSearchFriends.width + 24.px,
                    binding.tvSearchFriends.height + 24.px
                )
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(8.px)
                .customView(R.layout.view_show_case_hint_without_graphic, object :
                    OnViewInflateListener {
                    override fun onViewInflated(view: View) {
                        val llRoot = view.findViewById<LinearLayout>(com.solralix.carerschat.R.id.llRoot)
                        val tvHint = view.findViewById<AppTextView>(R.id.tvHint)

                        tvHint.text = getString(R.string.show_case_profile_search_friends)

                        // The cast requires the hint layout's llRoot to sit in a RelativeLayout.
                        // The hint is placed with 32.px side margins and its top at half the
                        // screen height, so it sits below the focus area for buttons in the upper
                        // half.
                        llRoot.layoutParams = (llRoot.layoutParams as RelativeLayout.LayoutParams).apply {
                            setMargins(32.px, CommonUtils.screenHeight / 2, 32.px, 0)
                        }
                    }
                })
                .enterAnimation(finalEnterAnim)
                .exitAnimation(finalExitAnim)
                .disableFocusAnimation()
                .build()

            // The showcase view is removed only when the exit fade finishes, so it stays visible
            // for the whole animation.
            finalExitAnim.setAnimationListener(object :
                Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    showCase.removeView()
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            myQueue.add((showCase))
        }

        myQueue.show()
    }

    /**
     * nickname falls back to an empty string when there is no user, so the title still formats.
     * Yes opens the delete bottom sheet, which passes back the request; the API call then runs 300
     * ms later, and No only closes the dialog.
     */
    private fun confirmDeleteAccount() {
        val nickname = AppData.user?.nickname ?: ""

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.delete_account_confirm_dialog_title, nickname))
            .setMessage(R.string.delete_account_confirm_dialog_body)
            .setPositiveButton(R.string.delete_account_confirm_dialog_yes) { _, _ ->
                UserAccountDeleteBottomSheetFragment.newInstance {
                    Handler().postDelayed({
                        apiDeleteAccount(it)
                    }, 300)
                }.show(childFragmentManager, "UserAccountDeleteBottomSheetFragment")
            }
            .setNegativeButton(R.string.delete_account_confirm_dialog_no, null)
            .show()
    }

    /**
     * accountDeleted is forwarded to LandingActivity. SendBird push unregistration and the
     * disconnect run inside the token callback; their results are not awaited or checked, and they
     * are independent of the server unbind below.
     */
    private fun logout(accountDeleted: Boolean = false) {
        CommonUtils.getFcmPushToken { fcmPushToken ->
            //解除註冊
            SendBird.unregisterPushTokenForCurrentUser(fcmPushToken) { e: SendBirdException? -> }

            //斷開 Socket 連接
            SendBirdUIKit.disconnect {

            }
        }

        AnalyticsUtils.logLogout()

        // Everything in this block runs only after the notification unbind succeeds; if that call
        // fails, the user stays signed in on this screen.
        apiNotificationUnbind {
            //停止音樂播放
            AudioPlayerService.current?.mPlayer?.stop()

            //銷毀背景 service
            AudioPlayerService.current?.stopForegroundService()

            // The user and session token are cleared before LandingActivity starts.
            AppData.user = null
            AppData.sessionToken = null

            startActivity(
                (activity as MainActivity).getChangeActivityIntent(
                    LandingActivity::class.java,
                    Bundle().apply {
                        putBoolean("accountDeleted", accountDeleted)
                    },
                    false
                )
            )
            // Runs right after startActivity, clearing the static reference while this activity
            // may still be finishing.
            MainActivity.current = null
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent and shows the system chooser; logShare is recorded
     * when the chooser opens, whether or not anything is actually shared.
     */
    private fun onClickInviteFriends() {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(
                Intent.EXTRA_TEXT,
                "一齊用「暢聊Demo Talk」手機app啦~~\n\n由慈善機構範例會🌳樂齡同行🌱計劃推出，" +
                        "專供認知障礙症照顧者，內容唔止睇得又聽得，有聲文章配上優美音樂有助放鬆心情，" +
                        "編輯揀定每日話題外，大家也可以自己發佈新話題-- 問意見、講感受、與同路人一起分享經驗，幫手解疑難🌻" +
                        "\n\n下載連結：\nhttps://sample-host.example/download"
            )
            type = "text/plain"
        }

        startActivity(Intent.createChooser(sendIntent, null))
        AnalyticsUtils.logShare()
    }

    /**
     * Delivered on the main thread because views are updated. A null context means the fragment is
     * detached, and the event is ignored. Only events for the current user's id trigger a refresh,
     * using the same User mapping and !! rules as setupUser.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        if (context != null) {
            AppData.user?.let { user ->
                if (event.userId == user.id) {
                    setupBlock(user)

                    fragmentUserProfileData.setupUserView(
                        User(
                            user.id,
                            user.nickname!!,
                            user.gender!!,
                            avatar = user.avatarColorEmoticon!!,
                            postCount = user.postCount,
                            bookmarkCount = user.bookmarkCount,
                            friendCount = user.friendCount,
                            followerCount = user.followerCount,
                            followingCount = user.followingCount
                        )
                    )
                }
            }
        }
    }

    /**
     * Keeps the bottom menu bar visible while this tab is showing.
     */
    override fun showMenuBar(): Boolean {
        return true
    }
}
