/*
 * Runs the app's tabbed main screen: a ViewPager of per-tab container fragments, switched by a
 * bottom menu, with each tab keeping its own fragment back stack and a tab history list that
 * drives Back. Deep links and push payloads enter through onCreate or onNewIntent and all go
 * through handleIdTypeAction, which fetches the item and pushes a detail fragment onto the current
 * tab's container. The api* methods change local stores and the shared AppData user at once, post
 * EventBus updates for other screens, and enqueue the server call without waiting for its reply.
 * The activity also keeps a mini player bar in step with the bottom menu and the audio service,
 * watches SendBird for unread chat, and runs the record audio and Zoom permission flows.
 */
package com.solralix.carersgarden.activity

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.adapter.MainActivityPagerAdapter
import com.solralix.carersgarden.activity.chat.ChatChannelActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseContainerFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.common.EventStore
import com.solralix.carersgarden.common.TopicStore
import com.solralix.carersgarden.common.UserStore
import com.solralix.carersgarden.databinding.ActivityMainBinding
import com.solralix.carersgarden.event.UserTopicBookmarkUnbookmarkEvent
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.fragment.main.common.player.PlayerFragment
import com.solralix.carersgarden.fragment.main.common.topicDetailsV2.TopicDetailsV2Fragment
import com.solralix.carersgarden.fragment.main.common.topicPlaylistDetails.TopicPlaylistDetailsFragment
import com.solralix.carersgarden.fragment.main.common.topicVote.TopicVoteFragment
import com.solralix.carersgarden.fragment.main.common.topicVoteResult.TopicVoteResultFragment
import com.solralix.carersgarden.fragment.main.common.userProfile.UserProfileFragment
import com.solralix.carersgarden.fragment.main.event.EventDetailsFragment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.AudioUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.BottomMenuView
import com.solralix.carersgarden.view.dialog.LeftRightButtonDialog
import com.google.android.exoplayer2.Player
import com.kaopiz.kprogresshud.KProgressHUD
import com.livinglifetechway.quickpermissions_kotlin.runWithPermissions
import com.livinglifetechway.quickpermissions_kotlin.util.QuickPermissionsOptions
import com.sendbird.android.GroupChannelTotalUnreadMessageCountParams
import com.sendbird.android.SendBird
import com.sendbird.uikit.SendBirdUIKit
import com.sendbird.uikit.activities.ChannelActivity
import org.greenrobot.eventbus.EventBus

/**
 * Other screens reach this instance through the companion's current field to call the navigation,
 * sharing and api* methods, so those methods assume onCreate has already run setupView.
 */
class MainActivity : BaseActivity(), BottomMenuView.Callback {
    private lateinit var binding: ActivityMainBinding
    var adapterPager: MainActivityPagerAdapter? = null
    /**
     * Tab indices in the order they were last chosen, most recent last. changeViewPagerPage
     * removes an index before adding it again, so each index appears at most once. setupView seeds
     * it with 0.
     */
    var menuNavigationHistory = arrayListOf<Int>()
    /**
     * Once true, updateMenuBarVisibility may show the player bar whenever the bottom menu is
     * shown. onCreate seeds it from the service's current playing state, and playerListener sets
     * it on any later playing change.
     */
    var playedAudioBefore = false
    /**
     * Stays false until the delayed block in onCreate runs, so onResume skips refreshing the
     * content fragment and the chat count during start-up.
     */
    var initiated = false

    /**
     * Fires on both start and stop of playback. The bar copies the bottom menu's visibility, so it
     * stays hidden on screens that have hidden the menu.
     */
    private val playerListener = object: Player.Listener {
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            playedAudioBefore = true
            binding.vPlayer.visibility = when (binding.vBottomMenu.visibility == View.VISIBLE) {
                true -> View.VISIBLE
                else -> View.GONE
            }
        }
    }

    // MARK: - Override Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A VIEW intent (deep link) never sets up this instance: if no live MainActivity exists,
        // the URL is parked in the companion and the splash screen is started. Either way this
        // returns before current is set, so this instance never becomes current.
        if (this.intent?.action == Intent.ACTION_VIEW) {
            // current can still point at a destroyed activity, because nothing here clears it,
            // which is why isDestroyed is checked too.
            if (current == null || current?.isDestroyed == true) {
                deepLinkUrl = this.intent?.data?.toString()
                val splashActivityIntent = this.getChangeActivityIntent(SplashActivity::class.java, false)
                startActivity(splashActivityIntent)
            }
            return
        }

        // Set before setupView and the later steps, because the handlers and callbacks created
        // below may reach the activity through this field.
        current = this
        setupView()

        apiNotificationBind()

        // A link parked by an earlier VIEW launch is used once: it is cleared before the delayed
        // handling, so a later onCreate won't replay it.
        deepLinkUrl?.let { url ->

            deepLinkUrl = null

            // The id is whatever follows the last slash. For example, ".../topic/abc" gives "abc",
            // while a URL ending in a slash gives an empty id. Checking "/topic/" before "/event/"
            // decides a URL that contains both.
            Handler().postDelayed({
                if (url.contains("/topic/")) {
                    val topicId = url.split("/").last()

                    handleIdTypeAction(topicId, "topic")
                } else if (url.contains("/event/")) {
                    val eventId = url.split("/").last()

                    handleIdTypeAction(eventId, "event")
                }
            }, 1000)
        }

        // If the service's player is already playing, the bar is shown at once. Otherwise it stays
        // hidden until playerListener reports playback.
        playedAudioBefore = AudioPlayerService.current?.mPlayer?.isPlaying ?: false
        binding.vPlayer.visibility = when (playedAudioBefore) {
            false -> View.GONE
            else -> View.VISIBLE
        }
        // This only attaches when the service already exists. The delayed call further down covers
        // a service that is only started below.
        AudioPlayerService.current?.mPlayer?.addListener(playerListener)

        if (AudioPlayerService.current == null) {
            val audioServiceIntent = Intent(this, AudioPlayerService::class.java)
            // From Android O, starting a service from the background needs startForegroundService,
            // and the service must then promote itself to the foreground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(audioServiceIntent)
            } else {
                startService(audioServiceIntent)
            }
        }

        // With a stored SendBird token, this connects as the logged-in user id. Without one it
        // falls back to SendBirdUIKit.connect. Both callbacks ignore the error argument and do the
        // same three things: refresh the unread badge, register the channel handler under the
        // fixed key "MainActivity", and request the FCM token.
        val sendbirdAccessToken = AppData.user?.sendbirdAccessToken
        val loginUserId = AppData.user?.id
        if (sendbirdAccessToken != null && loginUserId != null) {
            SendBird.connect(loginUserId, sendbirdAccessToken) { _, _ ->
                checkChatUnreadCount()

                SendBird.addChannelHandler("MainActivity", MainActivityChannelHandler(this))

                CommonUtils.getFcmPushToken(MainActivityPushTokenRegistrar)
            }
        } else {
            SendBirdUIKit.connect { _, e ->
                checkChatUnreadCount()

                SendBird.addChannelHandler("MainActivity", MainActivityChannelHandler(this))

                CommonUtils.getFcmPushToken(MainActivityChannelPushTokenRegistrar)
            }
        }

        // After 1.5 s this attaches the listener again, for the case where
        // AudioPlayerService.current was null above, and only then marks the activity as initiated
        // for onResume.
        Handler().postDelayed({
            AudioPlayerService.current?.mPlayer?.addListener(playerListener)

            initiated = true
        }, 1500)

        // Push extras are copied into AppData, so the handling below covers both these extras and
        // any values some other code may already have left there.
        if (this.intent != null && this.intent.hasExtra("pushId") && this.intent.hasExtra("pushType")) {
            AppData.pushId = this.intent.getStringExtra("pushId")
            AppData.pushType = this.intent.getStringExtra("pushType")
            AppData.pushNotificationId = this.intent.getStringExtra("pushNotificationId")
        }

        // The push is handled once, and the notification click is reported only when an id came
        // with it. All three AppData fields are then cleared, so the push won't run again on a
        // later onCreate.
        if (AppData.pushId != null && AppData.pushType != null) {
            handleIdTypeAction(AppData.pushId!!, AppData.pushType!!)
            if (AppData.pushNotificationId != null) {
                apiNotificationClick(AppData.pushNotificationId!!)
            }

            AppData.pushId = null
            AppData.pushType = null
            AppData.pushNotificationId = null
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // data.toString() on a null Uri gives the text "null", which matches neither branch, so an
        // intent without data skips link handling. Ids are taken after the last slash, as in
        // onCreate.
        intent?.data.toString().let { uri ->
            if (uri.contains("/topic/")) {
                val topicId = uri.split("/").last()

                handleIdTypeAction(topicId, "topic")
            } else if (uri.contains("/event/")) {
                val eventId = uri.split("/").last()

                handleIdTypeAction(eventId, "event")
            }
        }

        // Push extras here are read straight from the new intent and are not stored in AppData.
        val pushId = intent?.getStringExtra("pushId")
        val pushType = intent?.getStringExtra("pushType")
        val pushNotificationId = intent?.getStringExtra("pushNotificationId")
        if (pushId != null && pushType != null) {
            handleIdTypeAction(pushId, pushType)

            // Also rejects the literal text "null", which an extra can hold when a missing value
            // was turned into a string.
            if (pushNotificationId != null && pushNotificationId != "null") {
                apiNotificationClick(pushNotificationId)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Tells the current tab's content fragment it is visible again, so it can refresh after
        // the app returns. This needs the registered page to be a BaseContainerFragment, or the
        // cast throws.
        if (initiated) {
            (getCurrentContainerFragment() as BaseContainerFragment<*>).contentFragment?.onHiddenChanged(
                false
            )
            checkChatUnreadCount()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Detaches from the service's player, which can outlive this activity, so the listener no
        // longer touches this activity's views.
        AudioPlayerService.current?.mPlayer?.removeListener(playerListener)
    }

    // MARK: - APIs
    private fun apiNotificationBind() {
        // The FCM token is fetched first, and the binding is done by ApiNotificationBindAction
        // once the token arrives.
        CommonUtils.getFcmPushToken(ApiNotificationBindAction)
    }

    fun apiNotificationClick(notificationId: String) {
        // Each click report fetches the token again and hands both the token and the notification
        // id to ApiNotificationClickAction.
        CommonUtils.getFcmPushToken(ApiNotificationClickAction(notificationId))
    }

    fun apiGetMyProfile(callback: () -> Unit) {
        // The callback runs from inside ApiGetMyProfileCallback. handleReceivePush and
        // apiUserRequest use this to refresh the logged-in profile before their next step.
        val call = CarersGardenApiClient.services.getMyProfile()
        call.enqueue(ApiGetMyProfileCallback(callback))

        CarersGardenApiClient.hud
    }

    fun apiGetUser(userId: String, callback: (User) -> Unit) {
        val call = CarersGardenApiClient.services.getUser(userId)
        call.enqueue(ApiGetUserCallback(callback))

        CarersGardenApiClient.hud
    }

    fun apiGetTopic(topicId: String, callback: (Topic) -> Unit) {
        val call = CarersGardenApiClient.services.getTopic(topicId)
        call.enqueue(ApiGetTopicCallback(callback))

        CarersGardenApiClient.hud
    }

    fun apiGetEvent(eventId: String, callback: (Event) -> Unit) {
        val call = CarersGardenApiClient.services.getEvent(eventId)
        call.enqueue(ApiGetEventCallback(callback))

        CarersGardenApiClient.hud
    }

    fun apiViewTopic(topic: Topic) {
        // The view count is raised locally right after enqueueing, without waiting for the
        // server's reply.
        val call = CarersGardenApiClient.services.viewTopic(topic.id)
        call.enqueue(ApiViewTopicCallback())

        CarersGardenApiClient.hud

        val newTopic = TopicStore.get(topic)
        newTopic.viewCount++
        TopicStore.put(newTopic)
    }

    fun apiTopicLike(topic: Topic) {
        // The stored liked flag makes repeat calls do nothing. For example, likeCount 5 with liked
        // false becomes 6 with liked true, and a second call sees liked and sends no request. The
        // store is written before the request, and analytics receives the topic as passed in.
        val newTopic = TopicStore.get(topic)
        if (!newTopic.liked) {
            newTopic.likeCount++
            newTopic.liked = true
            TopicStore.put(newTopic)

            val call = CarersGardenApiClient.services.likeTopic(newTopic.id)
            call.enqueue(ApiTopicLikeCallback())

            CarersGardenApiClient.hud

            AnalyticsUtils.logTopicLike(topic)
        }
    }

    fun apiTopicUnlike(topic: Topic) {
        // Mirrors apiTopicLike. It acts only when the stored copy is liked, so likeCount drops by
        // one per real unlike.
        val newTopic = TopicStore.get(topic)
        if (newTopic.liked) {
            newTopic.likeCount--
            newTopic.liked = false
            TopicStore.put(newTopic)

            val call = CarersGardenApiClient.services.unlikeTopic(newTopic.id)
            call.enqueue(ApiTopicUnlikeCallback())

            CarersGardenApiClient.hud

            AnalyticsUtils.logTopicUnlike(topic)
        }
    }

    fun apiTopicBookmark(topic: Topic) {
        // Acts only when not yet bookmarked, posts the topic change for list screens, and raises
        // the logged-in user's bookmarkCount by one. The !! uses require a logged-in AppData.user,
        // or they throw.
        val newTopic = TopicStore.get(topic)
        if (!newTopic.bookmarked) {
            newTopic.bookmarked = true

            EventBus.getDefault().post(
                UserTopicBookmarkUnbookmarkEvent(
                    AppData.user!!.id,
                    newTopic
                )
            )

            AppData.user?.bookmarkCount = AppData.user!!.bookmarkCount + 1
            EventBus.getDefault().post(UserUpdatedEvent(AppData.user!!.id))

            val call = CarersGardenApiClient.services.bookmarkTopic(newTopic.id)
            call.enqueue(ApiTopicBookmarkCallback())

            CarersGardenApiClient.hud

            AnalyticsUtils.logTopicBookmark(topic)
        }
    }

    fun apiTopicUnbookmark(topic: Topic) {
        // Mirrors apiTopicBookmark: acts only when bookmarked, lowers bookmarkCount by one, and
        // also needs AppData.user to be non-null.
        val newTopic = TopicStore.get(topic)
        if (newTopic.bookmarked) {
            newTopic.bookmarked = false

            EventBus.getDefault().post(
                UserTopicBookmarkUnbookmarkEvent(
                    AppData.user!!.id,
                    topic
                )
            )

            AppData.user?.bookmarkCount = AppData.user!!.bookmarkCount - 1
            EventBus.getDefault().post(UserUpdatedEvent(AppData.user!!.id))

            val call = CarersGardenApiClient.services.unbookmarkTopic(topic.id)
            call.enqueue(ApiTopicUnbookmarkCallback())

            CarersGardenApiClient.hud

            AnalyticsUtils.logTopicUnbookmark(topic)
        }
    }

    fun apiEventView(event: Event) {
        // Same optimistic pattern as apiViewTopic, applied to events through EventStore.
        val call = CarersGardenApiClient.services.viewEvent(event.id)
        call.enqueue(ApiEventViewCallback())

        CarersGardenApiClient.hud

        val newEvent = EventStore.get(event)
        newEvent.viewCount++
        EventStore.put(newEvent)
    }

    fun apiEventLike(event: Event) {
        // The liked guard makes repeats do nothing. For example, likeCount 2 becomes 3 once, and a
        // second call sends nothing.
        val newEvent = EventStore.get(event)
        if (!newEvent.liked) {
            newEvent.likeCount++
            newEvent.liked = true
            EventStore.put(newEvent)

            val call = CarersGardenApiClient.services.likeEvent(newEvent.id)
            call.enqueue(ApiEventLikeCallback())

            CarersGardenApiClient.hud
        }
    }

    fun apiEventUnlike(event: Event) {
        // Acts only when the stored event is liked, so the count can only drop after a like.
        val newEvent = EventStore.get(event)
        if (newEvent.liked) {
            newEvent.likeCount--
            newEvent.liked = false
            EventStore.put(newEvent)

            val call = CarersGardenApiClient.services.unlikeEvent(newEvent.id)
            call.enqueue(ApiEventUnlikeCallback())

            CarersGardenApiClient.hud
        }
    }

    /**
     * Unlike the topic like methods, nothing checks user.followed first, so each call adds one
     * both to this user's followerCount and to the logged-in user's followingCount. The callback
     * object is given the user.
     */
    fun apiUserFollow(user: User) {
        val call = CarersGardenApiClient.services.userFollow(user.id)
        call.enqueue(ApiUserFollowCallback(user))

        CarersGardenApiClient.hud

        user.followed = true
        user.followerCount = user.followerCount + 1
        UserStore.put(user)

        EventBus.getDefault().post(UserUpdatedEvent(user.id))

        AppData.user?.followingCount = AppData.user!!.followingCount + 1
        // Two updates are posted: one for the followed user and one for the logged-in user, whose
        // followingCount changed. The !! requires a logged-in user.
        EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))
    }

    fun apiUserUnfollow(user: User) {
        // Reverses apiUserFollow with the same lack of a guard, so each call subtracts one from
        // both counts.
        val call = CarersGardenApiClient.services.userUnfollow(user.id)
        call.enqueue(ApiUserUnfollowCallback(user))

        CarersGardenApiClient.hud

        user.followed = false
        user.followerCount = user.followerCount - 1
        UserStore.put(user)

        EventBus.getDefault().post(UserUpdatedEvent(user.id))

        AppData.user?.followingCount = AppData.user!!.followingCount - 1
        EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))
    }

    /**
     * Removes this user as one of our followers. Their follower flag clears and their
     * followingCount drops, while the logged-in user's followerCount drops by one.
     */
    fun apiUserFollowerRemove(user: User) {
        val call = CarersGardenApiClient.services.userFollowerRemove(user.id)
        call.enqueue(ApiUserFollowerRemoveCallback())

        CarersGardenApiClient.hud

        user.follower = false
        user.followingCount = user.followingCount - 1
        UserStore.put(user)

        AppData.user?.let { loginUser ->
            loginUser.followerCount = loginUser.followerCount - 1
            AppData.user = loginUser
        }
        EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    fun apiUserMute(user: User) {
        val call = CarersGardenApiClient.services.userMute(user.id)
        call.enqueue(ApiUserMuteCallback())

        CarersGardenApiClient.hud

        user.muteNotification = true
        UserStore.put(user)

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    fun apiUserUnmute(user: User) {
        val call = CarersGardenApiClient.services.userUnmute(user.id)
        call.enqueue(ApiUserUnmuteCallback())

        CarersGardenApiClient.hud

        user.muteNotification = false
        UserStore.put(user)

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    fun apiUserRequest(user: User) {
        val call = CarersGardenApiClient.services.userFriendRequest(user.id)
        // Only on success is the logged-in profile fetched again before ApiUserRequestAction runs,
        // so that step sees server data.
        call.enqueue(object : BaseCallback<User?>() {
            override fun onAPISuccess(response: User?) {
                apiGetMyProfile(ApiUserRequestAction(this@MainActivity, user))
            }
        })

        CarersGardenApiClient.hud

        user.friendRequesting = true
        UserStore.put(user)

        // plus appends the id even if it is already in the list, so repeated requests can leave
        // duplicates.
        AppData.user?.let { loginUser ->
            loginUser.friendRequestedUserIds = loginUser.friendRequestedUserIds.plus(listOf(user.id))
            AppData.user = loginUser
        }

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    fun apiUserRequestCancel(user: User) {
        val call = CarersGardenApiClient.services.userFriendRequestCancel(user.id)
        call.enqueue(ApiUserRequestCancelCallback())

        CarersGardenApiClient.hud

        user.friendRequesting = false
        UserStore.put(user)

        AppData.user?.let { loginUser ->
            loginUser.friendRequestedUserIds = loginUser.friendRequestedUserIds.filter { it != user.id }
            AppData.user = loginUser
        }

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    /**
     * Accepting clears the pending incoming request, marks the user as a friend and raises the
     * logged-in friendCount. It then also follows the user when the stored copy shows they are not
     * followed yet.
     */
    fun apiUserRequestAccept(user: User) {
        val call = CarersGardenApiClient.services.userFriendRequestAccept(user.id)
        call.enqueue(ApiUserRequestAcceptCallback())

        CarersGardenApiClient.hud

        user.friendBeRequesting = false
        user.friend = true
        UserStore.put(user)

        AppData.user?.let { loginUser ->
            loginUser.friendCount = loginUser.friendCount + 1
            AppData.user = loginUser
        }
        EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))

        EventBus.getDefault().post(UserUpdatedEvent(user.id))

        // Reads the copy just written by UserStore.put above, and the !! throws if the store
        // returns nothing for this user.
        if (!UserStore.get(user)!!.followed) {
            apiUserFollow(user)
        }
    }

    fun apiUserRequestDecline(user: User) {
        // Only the incoming request flag changes. No counts on either user are touched.
        val call = CarersGardenApiClient.services.userFriendRequestDecline(user.id)
        call.enqueue(ApiUserRequestDeclineCallback())

        CarersGardenApiClient.hud

        user.friendBeRequesting = false
        UserStore.put(user)

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    fun apiUserUnfriend(user: User) {
        // Clears friendship locally and lowers the logged-in user's friendCount by one for each
        // call.
        val call = CarersGardenApiClient.services.userUnfriend(user.id)
        call.enqueue(ApiUserUnfriendCallback())

        CarersGardenApiClient.hud

        user.friend = false
        UserStore.put(user)

        AppData.user?.let { loginUser ->
            loginUser.friendCount = loginUser.friendCount - 1
            AppData.user = loginUser
        }
        EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    /**
     * Sets the blocked flag on the passed object and appends the id to the logged-in user's
     * blockedUserIds, then posts updates for both users.
     */
    fun apiUserBlock(user: User) {
        val call = CarersGardenApiClient.services.userBlock(user.id)
        call.enqueue(ApiUserBlockCallback())

        CarersGardenApiClient.hud

        user.blocked = true

        AppData.user?.blockedUserIds = AppData.user!!.blockedUserIds.plus(user.id)
        EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    fun apiUserUnblock(user: User) {
        // filter removes every copy of the id from blockedUserIds.
        val call = CarersGardenApiClient.services.userUnblock(user.id)
        call.enqueue(ApiUserUnblockCallback())

        CarersGardenApiClient.hud

        user.blocked = false

        AppData.user?.blockedUserIds = AppData.user!!.blockedUserIds.filter { it != user.id }
        EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))

        EventBus.getDefault().post(UserUpdatedEvent(user.id))
    }

    // MARK: - Super Methods
    override fun onBackPressed() {
        // Keyboard and any playing clip are stopped before navigating.
        hideKeyboard()
        AudioUtils.stopPlayingAudio()

        val fragmentManager = getCurrentContainerFragment().childFragmentManager

        // Back first pops the current tab's own stack and then walks the tab history. Example:
        // history [0,3,1] with no stack goes to tab 3 and leaves [0,3], then to tab 0 with [0].
        // After that, the default Back runs.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else if (menuNavigationHistory.size > 1) {
            val tabIndex = menuNavigationHistory[menuNavigationHistory.size - 2]
            menuNavigationHistory.removeAt(menuNavigationHistory.size - 1)

            // Sets the page directly rather than through changeViewPagerPage, so the history is
            // only shortened here, not reordered.
            binding.viewPager.currentItem = tabIndex
            binding.vBottomMenu.highlightBottomItem(tabIndex)
        } else {
            super.onBackPressed()
        }
    }

    // MARK: - Private Methods
    private fun setupView() {
        // Tab 0 starts the history, so Back from a single visited tab falls through to the default
        // behaviour.
        menuNavigationHistory.add(0)

        adapterPager = MainActivityPagerAdapter(supportFragmentManager)
        // ViewPager keeps this many pages alive on each side. With the bottom menu's indices 0–4,
        // every tab's container and its back stack survive tab switches.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.adapter = adapterPager

        binding.viewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // Only a tab showing its root page gets onVisible. If a detail fragment is pushed
                // on top, nothing is called.
                if (getCurrentContainerFragment().childFragmentManager.backStackEntryCount == 0) {
                    val firstFragment = getCurrentContainerFragment().childFragmentManager.fragments.firstOrNull()
                    if (firstFragment is MainActivityPagerAdapter.MainActivityPagerFragment) {
                        firstFragment.onVisible()
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The full player opens on top of whichever tab is current, in that tab's back stack.
        binding.vPlayer.setOnClickListener {
            FragmentUtils.addFragment(
                getCurrentContainerFragment(), PlayerFragment.newInstance()
            )
        }

        binding.vBottomMenu.setCallback(this)
    }

    fun getCurrentContainerFragment(): Fragment {
        // Throws if called before setupView has set the adapter, or before the adapter has
        // registered the current page.
        return adapterPager!!.getRegisteredFragment(binding.viewPager.currentItem)!!
    }

    val currentContainerFragment: Fragment
        /**
         * Without a different JVM name, this getter would compile to getCurrentContainerFragment()
         * and clash with the function above.
         */
        @JvmName("currentContainerFragment") get() = getCurrentContainerFragment()

    fun getCurrentPageIndex(): Int {
        return binding.viewPager.currentItem
    }

    private fun changeViewPagerPage(position: Int) {
        // Audio is stopped on every tab tap, including a tap on the current tab.
        AudioUtils.stopPlayingAudio()

        // Tapping the current tab pops its whole stack back to root. Tapping another tab switches
        // to it and moves the index to the end of the history. Example: history [0,1,3] and a tap
        // on 1 gives [0,3,1].
        if (binding.viewPager.currentItem == position && menuNavigationHistory.size > 0) {

            if (getCurrentContainerFragment().childFragmentManager.backStackEntryCount > 0) {

                while (getCurrentContainerFragment().childFragmentManager.backStackEntryCount > 0) {

                    getCurrentContainerFragment().childFragmentManager.popBackStackImmediate()
                }
            }
        } else {

            binding.viewPager.currentItem = position

            if (menuNavigationHistory.contains(position)) {
                menuNavigationHistory.removeAt(menuNavigationHistory.indexOf(position))
            }
            menuNavigationHistory.add(position)
        }

        // The menu is highlighted again in both branches, so it always matches the tapped index.
        binding.vBottomMenu.highlightBottomItem(position)
    }

    /* Deep Link / Push Handling */
    fun handleReceivePush(id: String, type: String) {
        // Only "user" pushes are handled here. The logged-in profile is fetched first, then the
        // target user is fetched and handed to ReceivePushUserCallback.
        if (type == "user") {
            // Get my profile before loading the user
            apiGetMyProfile {
                apiGetUser(id, ReceivePushUserCallback)
            }
        }
    }

    fun handleIdTypeAction(id: String, type: String) {
        // Unknown types fall through and nothing happens. "chat-channel" opens the SendBird
        // channel screen with ChatChannelActivity as its activity class. The other types fetch the
        // item and then push its detail fragment onto the current tab.
        when (type) {
            "chat-channel" -> {
                startActivity(
                    ChannelActivity.newIntentFromCustomActivity(
                        this,
                        ChatChannelActivity::class.java,
                        id
                    )
                )
            }
            "user" -> {
                apiGetUser(id) { user ->
                    navigateToUserProfile(user)
                }
            }
            "event" -> {
                apiGetEvent(id) { event ->
                    navigateToEventDetails(event)
                }
            }
            "topic" -> {
                apiGetTopic(id) { topic ->
                    navigateToTopicDetails(topic)
                }
            }
        }
    }

    /* Menu Bar Visibility */
    fun updateMenuBarVisibility(show: Boolean) {
        // The player bar shows only when the menu is shown and audio has played before. For
        // example, show true with nothing played keeps the bar gone while the menu appears.
        when (show && playedAudioBefore) {
            false -> binding.vPlayer.visibility = View.GONE
            true -> binding.vPlayer.visibility = View.VISIBLE
        }

        when (show) {
            false -> binding.vBottomMenu.visibility = View.GONE
            true -> binding.vBottomMenu.visibility = View.VISIBLE
        }
    }

    /* BottomMenuView Callback */
    override fun bottomMenuViewOnClick(index: Int) {
        // Captured before the switch, so analytics logs only a real tab change, not a tap on the
        // current tab that pops it to root.
        val oldPageIndex = binding.viewPager.currentItem

        changeViewPagerPage(index)

        if (oldPageIndex != index) {

            when (index) {
                0 -> AnalyticsUtils.logScreenName(ScreenName.Home)
                1 -> AnalyticsUtils.logScreenName(ScreenName.Activity)
                2 -> AnalyticsUtils.logScreenName(ScreenName.CreateTopic)
                3 -> AnalyticsUtils.logScreenName(ScreenName.Search)
                4 -> AnalyticsUtils.logScreenName(ScreenName.MyProfile)
            }
        }
    }

    fun checkChatUnreadCount() {
        // The error argument is ignored, and the badge shows for any total above zero.
        SendBird.getTotalUnreadMessageCount(GroupChannelTotalUnreadMessageCountParams()) { totalUnreadCount, e ->
            binding.vBottomMenu.setChatUnreadIndicatorVisibility(totalUnreadCount > 0)
        }
    }

    /* General Navigation */
    fun popToRoot() {
        // The immediate pop updates the count at once, so the loop ends when the current tab
        // reaches its root.
        while (getCurrentContainerFragment().childFragmentManager.backStackEntryCount > 0) {
            getCurrentContainerFragment().childFragmentManager.popBackStackImmediate()
        }
    }
    fun navigateToHome() {
        // Sets the page directly, so unlike changeViewPagerPage it neither records history nor
        // stops audio. The tab is then popped to root and highlighted.
        binding.viewPager.currentItem = 0

        if (getCurrentContainerFragment().childFragmentManager.backStackEntryCount > 0) {
            while (getCurrentContainerFragment().childFragmentManager.backStackEntryCount > 0) {
                getCurrentContainerFragment().childFragmentManager.popBackStackImmediate()
            }
        }

        binding.vBottomMenu.highlightBottomItem(binding.viewPager.currentItem)
    }
    fun navigateToSearch() {
        // Goes through changeViewPagerPage, so it records history, and calling it while already on
        // index 1 pops that tab to root.
        changeViewPagerPage(1)
    }
    fun navigateToCreateTopic() {
        // Same steps as navigateToHome, on index 2.
        binding.viewPager.currentItem = 2

        if (getCurrentContainerFragment().childFragmentManager.backStackEntryCount > 0) {
            while (getCurrentContainerFragment().childFragmentManager.backStackEntryCount > 0) {
                getCurrentContainerFragment().childFragmentManager.popBackStackImmediate()
            }
        }

        binding.vBottomMenu.highlightBottomItem(binding.viewPager.currentItem)
    }
    fun navigateToTopicDetails(topic: Topic) {
        // POST and COURSE share one detail screen. A POLL opens results once pollVoted is set and
        // the voting screen otherwise. PLAYLIST has its own screen. Any other type pushes nothing.
        if (topic.type == Topic.Type.POST
            || topic.type == Topic.Type.COURSE
        ) {
            FragmentUtils.addFragment(
                getCurrentContainerFragment(), TopicDetailsV2Fragment.newInstance(
                    topic
                )
            )
        } else if (topic.type == Topic.Type.POLL) {
            if (topic.pollVoted) {
                FragmentUtils.addFragment(
                    getCurrentContainerFragment(), TopicVoteResultFragment.newInstance(
                        topic
                    )
                )
            } else {
                FragmentUtils.addFragment(
                    getCurrentContainerFragment(), TopicVoteFragment.newInstance(
                        topic
                    )
                )
            }
        } else if (topic.type == Topic.Type.PLAYLIST) {
            FragmentUtils.addFragment(
                getCurrentContainerFragment(), TopicPlaylistDetailsFragment.newInstance(
                    topic
                )
            )
        }
    }
    fun navigateToEventDetails(event: Event) {
        FragmentUtils.addFragment(
            getCurrentContainerFragment(), EventDetailsFragment.newInstance(
                event
            )
        )
    }
    fun navigateToUserProfile(user: User, topic: Topic? = null) {
        // Does nothing when no user is logged in or when the target is the logged-in user, so
        // one's own profile is never pushed here.
        if (AppData.user != null && AppData.user?.id != user.id) {
            FragmentUtils.addFragment(
                getCurrentContainerFragment(), UserProfileFragment.newInstance(
                    user,
                    topic
                )
            )
        }
    }
    fun navigateToUserProfile(userId: String) {
        // Same guard as the overload above, keyed by id when only the id is known.
        if (AppData.user != null && AppData.user?.id != userId) {
            FragmentUtils.addFragment(
                getCurrentContainerFragment(), UserProfileFragment.newInstance(
                    userId
                )
            )
        }
    }

    /* Sharing */
    fun shareTopic(topic: Topic) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        // Newlines in the title are replaced with spaces for the one-line subject, while the body
        // keeps the title as it is.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, topic.title.replace("\n", " "))

        // This when is used as a value, so it must cover every Topic.Type. Adding a new type stops
        // compilation until a branch is added here.
        val shareText = when (topic.type) {
            Topic.Type.POST -> {
                "我想分享以下啲傾話題給你\n\n${topic.title}\nhttps://app.share.example/topic/${topic.slug}"
            }
            Topic.Type.POLL -> {
                "我想分享以下啲傾投票給你\n\n${topic.title}\nhttps://app.share.example/topic/${topic.slug}"
            }
            Topic.Type.COURSE -> {
                "我想分享以下啲傾課程給你\n\n${topic.title}\nhttps://app.share.example/topic/${topic.slug}"
            }
            Topic.Type.PLAYLIST -> {
                "我想分享以下啲傾播單給你\n\n${topic.title}\nhttps://app.share.example/topic/${topic.slug}"
            }
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)

        shareIntent.type = "text/plain"
        // A null title leaves the chooser's heading to the system.
        startActivity(Intent.createChooser(shareIntent, null))

        AnalyticsUtils.logTopicShare(topic)
    }
    fun shareEvent(event: Event) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, event.name.replace("\n", " "))

        // Events have a single message form, with the name followed by a link built from the slug.
        val shareText = "我想分享以下啲傾活動給你\n\n${event.name}\nhttps://app.share.example/event/${event.slug}"
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)

        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, null))

        AnalyticsUtils.logEventShare(event)
    }

    /* Record Audio Permission */
    fun checkRecordAudioPermissionGranted(callback: () -> Unit) = runWithPermissions(
        Manifest.permission.RECORD_AUDIO,
        options = QuickPermissionsOptions(
            handleRationale = false,
            permanentDeniedMethod = { req ->
                req.cancel()

                LeftRightButtonDialog.show(
                    this,
                    getString(R.string.dialog_grant_record_audio_permission),
                    getString(R.string.go_to_settings),
                    getString(R.string.cancel),
                    CheckRecordAudioPermissionGrantedAction(this),
                    CheckRecordAudioPermissionCancelAction
                )
            }
        ),
        callback = CheckRecordAudioPermissionGrantedCallback(callback)
    )

    /* Join Zoom Room */
    fun preJoinZoomRoom(callback: () -> Unit): Any? {

        // From API 31 (S), BLUETOOTH_CONNECT is a runtime permission and is requested along with
        // READ_PHONE_STATE. Older versions ask only for phone state. Either path runs
        // initializeZoom after the grant.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) //Build.VERSION_CODES.S = 31
        {
            return runWithPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.BLUETOOTH_CONNECT,
                callback = { initializeZoom(this, callback) }
            )
        }

        return runWithPermissions(
            Manifest.permission.READ_PHONE_STATE,
            callback = { initializeZoom(this, callback) }
        )
    }

    // MARK: - Static
    companion object {

        /**
         * Set by a VIEW launch that found no live instance, and read and cleared once by the next
         * normal onCreate.
         */
        var deepLinkUrl: String? = null

        /**
         * Set in onCreate after the deep-link check, and never reset on destroy in this class.
         */
        var current: MainActivity? = null

        private fun initializeZoom(activity: MainActivity, callback: () -> Unit) {
            // ZoomInitCallback receives the activity and the caller's callback, and the Zoom setup
            // continues from there.
            val call = CarersGardenApiClient.services.getZoomJwtToken()
            call.enqueue(ZoomInitCallback(activity, callback))
            // A spinner is created only when none is stored, so repeated calls don't stack HUDs.
            // It is attached to BaseActivity.currentActivity rather than to the activity passed
            // in.
            if (CarersGardenApiClient.hud == null) {
                CarersGardenApiClient.hud =
                    KProgressHUD.create(BaseActivity.currentActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setAnimationSpeed(1)
                        .show()
            }
        }
    }
}
