/*
 * Shows the user's chat channels as a list. Two channel queries are merged, sorted and filtered by
 * a category the user picks, and the result goes to the adapter. loadChannelList starts both
 * queries and merges once both have answered, then calls setFilter, which picks the channels to
 * hide and gives the rest to the adapter. The list reloads when the page becomes visible, when a
 * UserUpdatedEvent arrives, and on many channel events from the handler that setupView registers
 * and onDestroyView removes. newChannelUrls is filled by join events and used both to order the
 * list and by the adapter. A one-time hint overlay points at the filter button.
 */
package com.solralix.carersgarden.fragment.main.chat

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.adapter.MainActivityPagerAdapter
import com.solralix.carersgarden.activity.chat.ChatChannelActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentChatChannelListBinding
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.extension.getOneToOneUserId
import com.solralix.carersgarden.extension.isOneToOne
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.fragment.main.chat.adapter.ChatChannelRecyclerViewAdapter
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction.UserActionBottomSheetFragment
import com.solralix.carersgarden.fragment.main.search.SearchFriendsFragment
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.AppTextView
import com.sendbird.android.BaseChannel
import com.sendbird.android.BaseMessage
import com.sendbird.android.GroupChannel
import com.sendbird.android.GroupChannelListQuery
import com.sendbird.android.Member
import com.sendbird.android.OpenChannel
import com.sendbird.android.PublicGroupChannelListQuery
import com.sendbird.android.ReactionEvent
import com.sendbird.android.SendBird
import com.sendbird.android.User
import com.sendbird.uikit.activities.ChannelActivity

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import me.toptas.fancyshowcase.FocusShape
import me.toptas.fancyshowcase.listener.OnViewInflateListener

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChatChannelListFragment : BaseFragment(), MainActivityPagerAdapter.MainActivityPagerFragment {
    private lateinit var binding: FragmentChatChannelListBinding
    private lateinit var adapter: ChatChannelRecyclerViewAdapter
    /**
     * setupView restores this from AppData and every setFilter call saves it back, so the choice
     * survives new instances of the fragment.
     */
    var currentFilter = ChatChannelFilter.All
    /**
     * The merged and sorted result, replaced as a whole each time both queries have answered. It
     * is empty until the first load finishes.
     */
    var channelsAll = listOf<GroupChannel>()
    /**
     * Channels hidden by the current filter. The adapter gets channelsAll minus these, checked by
     * equality, so the visible list keeps channelsAll's order.
     */
    var channelsFilteredOut = listOf<GroupChannel>()
    /**
     * URLs of channels where onUserJoined fired while this instance existed, each added once. It
     * lives only in memory, so a new instance starts with it empty.
     */
    val newChannelUrls = mutableListOf<String>()

    /**
     * The constant names are stored in AppData as strings and read back with valueOf, which throws
     * IllegalArgumentException for an unknown name. Renaming a constant therefore breaks a saved
     * choice.
     */
    enum class ChatChannelFilter {
        All,
        Friend,
        Joined,
        NotJoined;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setupView, which sets listeners and the adapter on its
        // views.
        binding = FragmentChatChannelListBinding.inflate(inflater, container, false)
        setupView()
        // The registration is paired with the unregister in onDestroyView, so events only reach
        // this fragment while its view, used by setFilter, exists.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        // The id must match the one used in setupView. Otherwise the handler stays registered and
        // keeps calling loadChannelList after the view is destroyed.
        SendBird.removeChannelHandler("UNIQUE_HANDLER_ID")
        super.onDestroyView()
    }

    override fun onVisible() {
        MainActivity.current?.checkChatUnreadCount()
        // The reload runs only from this callback, so nothing reloads here when
        // MainActivity.current is null.
        MainActivity.current?.apiGetMyProfile {
            loadChannelList()
        }
        // The hint waits one second and then runs only if the fragment is still added and has a
        // view, because showShowCase reads the binding and calls requireActivity.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded && view != null) {
                showShowCase()
            }
        }, 1000)

        AnalyticsUtils.logScreenName(ScreenName.ChatChannelList)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When the fragment is shown again it gets the same profile-then-reload sequence as
        // onVisible, without the unread count check or the hint.
        if (!hidden) {
            MainActivity.current?.apiGetMyProfile {
                loadChannelList()
            }
        }
        if (!hidden) {
            AnalyticsUtils.logScreenName(ScreenName.ChatChannelList)
        }
    }

    /**
     * Each call has its own tempChannels and flags, so overlapping calls never mix their partial
     * results. Whichever call finishes last decides what channelsAll holds.
     */
    private fun loadChannelList() {
        val tempChannels = mutableListOf<GroupChannel>()
        var fetchedPublicGroup = false
        var fetchedMyGroup = false

        // Both query callbacks call this, and the merge runs only on the second call. For example,
        // if the public query answers first, only its flag is true and nothing happens. When the
        // other query answers, both flags are true and the merge runs.
        val fetchedAllHandler = {
            if (fetchedPublicGroup && fetchedMyGroup) {
                // distinctBy keeps the first copy seen for each URL, so which query's object
                // survives depends on which callback added its channels first. The descending sort
                // puts the newest last message first. Channels with no message use 0 and sink to
                // the end.
                channelsAll = tempChannels
                    .distinctBy { it.url }
                    .sortedByDescending { it.lastMessage?.createdAt ?: 0L }
                // Newly joined one-to-one channels go first, unless the other member has the given nickname
                val newChannels = mutableListOf<GroupChannel>()
                val otherChannels = mutableListOf<GroupChannel>()
                // A channel counts as new only if its URL is in newChannelUrls and it is not
                // super, not public, distinct and has exactly two members. Only then are nicknames
                // compared. If no member has a nickname different from the current user's, find
                // returns null, the null is unequal to the string, and the channel still counts as
                // new.
                channelsAll.forEach { channel ->
                    val oneToOneNotFromKing = (newChannelUrls.contains(channel.url) &&
                            (!channel.isSuper
                                    && !channel.isPublic
                                    && channel.isDistinct
                                    && channel.memberCount == 2))
                            .let {
                                // A false result from the structural checks passes through
                                // unchanged, so members are only searched for candidate channels.
                                if (!it) {
                                    it
                                } else {
                                    channel.members.find {
                                        it.nickname != AppData.user?.nickname
                                    }?.nickname != "範例帳號"
                                }
                            }
                    if (oneToOneNotFromKing) {
                        newChannels.add(channel)
                    } else {
                        otherChannels.add(channel)
                    }
                }

                // Both groups were filled in sorted order, so order by date is kept inside each
                // group. For example, sorted [A, B, C] where only C is new becomes [C, A, B].
                channelsAll = newChannels + otherChannels

                // The current filter is reapplied so that channelsFilteredOut and the adapter
                // match the new list.
                setFilter(currentFilter)
            }
        }

        // Each query reads one page of up to 100 channels, so at most 200 are merged. Results are
        // appended as they come. A channel returned by both queries is kept once, by URL, when merged.
        val publicGroupChannelQuery = GroupChannel.createPublicGroupChannelListQuery()
        publicGroupChannelQuery.run {
            // Channels without messages are included too. With no lastMessage they sort to the end
            // of the list.
            setIncludeEmpty(true)
            // ALL includes public channels the user has not joined. The NotJoined filter and the
            // join action need these channels.
            membershipFilter = PublicGroupChannelListQuery.MembershipFilter.ALL
            limit = 100
        }
        // On failure, channels is null and nothing is added. The flag is still set, so the merge
        // runs with whatever the other query returned.
        publicGroupChannelQuery.next { channels, e ->
            fetchedPublicGroup = true

            if (channels != null) {
                tempChannels.addAll(channels)
            }

            fetchedAllHandler()
        }

        val myGroupChannelQuery = GroupChannel.createMyGroupChannelListQuery()
        myGroupChannelQuery.run {
            setIncludeEmpty(true)
            memberStateFilter = GroupChannelListQuery.MemberStateFilter.ALL
            // Super channels are excluded here, so every super channel in the list comes from the
            // public query.
            superChannelFilter = GroupChannelListQuery.SuperChannelFilter.NONSUPER_CHANNEL_ONLY
            // The server-side order doesn't matter for the final list, because the merge sorts
            // again by last message time.
            order = GroupChannelListQuery.Order.LATEST_LAST_MESSAGE
            limit = 100
        }
        myGroupChannelQuery.next { channels, e ->
            fetchedMyGroup = true

            if (channels != null) {
                tempChannels.addAll(channels)
            }

            fetchedAllHandler()
        }
    }

    private fun setupView() {
        // Positions in this list are the indices exchanged with the filter bottom sheet, so the
        // order must stay in step with how that sheet lists its options.
        val filterList = listOf(
            ChatChannelFilter.All,
            ChatChannelFilter.Friend,
            ChatChannelFilter.Joined,
            ChatChannelFilter.NotJoined,
        )
        // If nothing has been saved yet, the null falls back to All.
        currentFilter = AppData.chatChannelFilter
            ?.let { ChatChannelFilter.valueOf(it) }
            ?: ChatChannelFilter.All
        binding.cvFilter.setOnClickListener {
            // The sheet gets the current filter's index and hands back the chosen index, which is
            // mapped back through filterList.
            ChatChannelFilterMenuBottomSheetFragment
                .newInstance(
                    filterList.indexOf(currentFilter),
                    onSelectedIndexHandler = { which ->
                        setFilter(filterList[which])
                    }
                )
                .show(childFragmentManager, "ChatChannelFilterMenuBottomSheetFragment")
        }

        adapter = ChatChannelRecyclerViewAdapter(
            listOf(),
            listOf(),
            object : ChatChannelRecyclerViewAdapter.Callback {
                override fun joinOnClick(channel: GroupChannel) {
                    // The list reloads after the join callback whatever the outcome, so the
                    // channel's member state and its place under the Joined/NotJoined filters
                    // refresh.
                    channel.join { e ->
                        loadChannelList()
                    }
                }

                override fun channelOnClick(channel: GroupChannel) {
                    // For a one-to-one chat with a known other user, the checks run in order. If
                    // either side has blocked the other, nothing happens. A pending friend request
                    // opens the cancel-request sheet. A non-friend opens the chat-disabled sheet.
                    // Because the request check comes first, a user who is in both the requested
                    // and friend lists gets the cancel sheet.
                    val currentUser = AppData.user
                    if (currentUser != null && channel.isOneToOne()) {
                        val otherUserId = channel.getOneToOneUserId()
                        if (otherUserId != null) {
                            val isFriendRequested = currentUser.friendRequestedUserIds.contains(otherUserId)
                            val isFriend = currentUser.friendUserIds.contains(otherUserId)
                            val isBlocked = currentUser.blockedUserIds.contains(otherUserId)
                            val isBlockedBy = currentUser.blockedByUserIds.contains(otherUserId)
                            if (isBlocked || isBlockedBy) {
                                return
                            }
                            if (isFriendRequested) {
                                MainActivity.current?.apiGetUser(
                                    otherUserId,
                                    callback = { user ->
                                        UserActionBottomSheetFragment.newInstance(
                                            user,
                                            UserActionBottomSheetFragment.UserActionType.CancelFriendRequest
                                        )
                                            .show(childFragmentManager, "UserActionBottomSheetFragment")
                                    }
                                )
                                return
                            }
                            if (!isFriend) {
                                MainActivity.current?.apiGetUser(
                                    otherUserId,
                                    callback = { user ->
                                        UserActionBottomSheetFragment.newInstance(
                                            user,
                                            UserActionBottomSheetFragment.UserActionType.ChatDisabled
                                        )
                                            .show(childFragmentManager, "UserActionBottomSheetFragment")
                                    }
                                )
                                return
                            }
                        }
                    }
                    // This is reached for group channels, when no user is loaded, when there is no
                    // other user id, or for friends. It opens ChatChannelActivity through the
                    // SDK's intent builder with the channel URL.
                    MainActivity.current!!.startActivity(
                        ChannelActivity.newIntentFromCustomActivity(
                            MainActivity.current!!,
                            ChatChannelActivity::class.java,
                            channel.url
                        )
                    )
                }
            }
        )
        binding.recyclerView.run {
            adapter = this@ChatChannelListFragment.adapter
            layoutManager = LinearLayoutManager(this@ChatChannelListFragment.context)
        }
        // The search-friends panel starts hidden, and setFilter shows it only for the Friend
        // filter when no channel is left visible.
        binding.llSearchFriends.isGone = true
        binding.tvSearchFriends.setOnClickListener {
            FragmentUtils.addFragment(
                getMainActivity().currentContainerFragment,
                SearchFriendsFragment.newInstance()
            )
        }

        // This is the first load. onVisible and onHiddenChanged reload again later.
        loadChannelList()

        // The id is the key removeChannelHandler uses in onDestroyView. Registering again under
        // the same id from a new view goes through the SDK's handling of that key.
        SendBird.addChannelHandler("UNIQUE_HANDLER_ID", object: SendBird.ChannelHandler() {
            override fun onMessageReceived(baseChannel: BaseChannel?, baseMessage: BaseMessage?) {
                loadChannelList()
            }

            override fun onMessageUpdated(channel: BaseChannel?, message: BaseMessage?) {
                loadChannelList()
            }

            override fun onMessageDeleted(channel: BaseChannel?, msgId: Long) {
                loadChannelList()
            }

            fun onMetaCounterCreated(channel: BaseChannel?, metaCounterMap: java.util.Map<String, Int>?) {
            }

            fun onMetaCounterDeleted(channel: BaseChannel?, keys: MutableList<String>?) {
            }

            fun onMetaCounterUpdated(channel: BaseChannel?, metaCounterMap: java.util.Map<String, Int>?) {
            }

            override fun onReactionUpdated(channel: BaseChannel?, reactionEvent: ReactionEvent?) {
            }

            override fun onMentionReceived(channel: BaseChannel?, message: BaseMessage?) {
            }

            override fun onChannelChanged(channel: BaseChannel?) {
                loadChannelList()
            }

            override fun onChannelDeleted(channelUrl: String?, channelType: BaseChannel.ChannelType?) {
                loadChannelList()
            }

            override fun onReadReceiptUpdated(channel: GroupChannel?) {
            }

            override fun onTypingStatusUpdated(channel: GroupChannel?) {
            }

            override fun onUserBanned(channel: BaseChannel?, user: User?) {
                loadChannelList()
            }

            override fun onUserUnbanned(channel: BaseChannel?, user: User?) {
                loadChannelList()
            }

            override fun onUserDeclinedInvitation(
                groupChannel: GroupChannel?,
                inviter: User?,
                invitee: User?
            ) {
            }

            override fun onUserEntered(channel: OpenChannel?, user: User?) {
            }

            override fun onUserExited(channel: OpenChannel?, user: User?) {
            }

            override fun onUserMuted(channel: BaseChannel?, user: User?) {
            }

            override fun onUserUnmuted(channel: BaseChannel?, user: User?) {
            }

            override fun onChannelFrozen(channel: BaseChannel?) {
                loadChannelList()
            }

            override fun onChannelUnfrozen(channel: BaseChannel?) {
                loadChannelList()
            }

            override fun onMetaDataDeleted(
                channel: BaseChannel?,
                keys: MutableList<String>?
            ) {
                loadChannelList()
            }

            override fun onChannelMemberCountChanged(groupChannels: MutableList<GroupChannel>?) {
                loadChannelList()
            }

            override fun onChannelHidden(groupChannel: GroupChannel?) {
                loadChannelList()
            }

            override fun onDeliveryReceiptUpdated(channel: GroupChannel?) {
            }

            override fun onUserReceivedInvitation(
                groupChannel: GroupChannel?,
                inviter: User?,
                invitees: MutableList<out User>?
            ) {
            }

            override fun onUserJoined(groupChannel: GroupChannel?, user: User?) {
                // The URL is recorded before the reload so that the merge can place this channel
                // in the new group at the top.
                groupChannel?.also { channel ->
                    if (!newChannelUrls.contains(channel.url)) {
                        newChannelUrls.add(channel.url)
                    }
                }
                loadChannelList()
            }

            override fun onUserLeft(groupChannel: GroupChannel?, user: User?) {
                loadChannelList()
            }
        })
    }

    private fun showShowCase() {
        // The hint view is added only the first time ever. The flag is saved before the view is
        // built, so the hint is not offered again even if it is never seen. show() is called on
        // the queue even when it is empty.
        val showCaseQueue = FancyShowCaseQueue()

        if (!AppData.showCaseChatFilter) {
            AppData.showCaseChatFilter = true

            val animationFadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            val animationFadeOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

            run {
                // The focus rectangle is centred on the button. Window y is reduced by the status
                // bar height, and the rectangle is 16dp wider and taller than the button. For
                // example, at window y 200 with height 40 and a status bar of 24, the centre y is
                // 200 + 20 - 24 = 196.
                val loc = IntArray(2)
                binding.cvFilter.getLocationInWindow(loc)
                val x = loc[0]
                val y = loc[1]
                val countShowCase = FancyShowCaseView.Builder(requireActivity())
                    .backgroundColor(R.color.showCaseBackgroundColor.toColorInt(requireContext()))
                    .focusRectAtPosition(x + binding.cvFilter.width / 2, y + binding.cvFilter.height / 2 - CommonUtils.statusBarHeight, binding.cvFilter.width + 16.px, binding.cvFilter.height + 16.px)
                    .focusShape(FocusShape.ROUNDED_RECTANGLE)
                    .roundRectRadius(8.px)
                    .customView(R.layout.view_show_case_hint_without_graphic, object : OnViewInflateListener {
                        override fun onViewInflated(customView: View) {
                            val llRoot = customView.findViewById<LinearLayout>(com.solralix.carerschat.R.id.llRoot)
                            customView.findViewById<AppTextView>(R.id.tvHint).text = getString(R.string.show_case_chat_filter)

                            val p = llRoot.layoutParams as RelativeLayout.LayoutParams
                            // The hint box is pushed down to half the screen height, with 32dp on
                            // the left and right.
                            p.setMargins(32.px, CommonUtils.screenHeight / 2, 32.px, 0)
                            llRoot.layoutParams = p
                        }
                    })
                    .enterAnimation(animationFadeIn)
                    .exitAnimation(animationFadeOut)
                    .disableFocusAnimation()
                    .build()
                // When the fade-out animation ends, the overlay view is removed from the screen.
                animationFadeOut.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        countShowCase.removeView()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
                showCaseQueue.add(countShowCase)
            }
        }

        showCaseQueue.show()
    }

    /**
     * Each branch builds the set of channels to hide. The adapter always receives channelsAll
     * minus that set, along with newChannelUrls. AppData.user must be loaded before the All or
     * Friend branch runs, because they dereference it with !!.
     */
    fun setFilter(filter: ChatChannelFilter) {
        currentFilter = filter
        binding.llSearchFriends.isGone = true
        when (filter) {
            // All hides only one-to-one channels whose other user is blocked in either direction.
            // Group and super channels always stay visible.
            ChatChannelFilter.All -> {
                binding.tvFilter.text = getString(R.string.chat_channel_filter)
                channelsFilteredOut = channelsAll
                    .filter {
                        if (it.isOneToOne()) {
                            (AppData.user!!.blockedUserIds + AppData.user!!.blockedByUserIds)
                                .contains(it.getOneToOneUserId())
                        } else {
                            false
                        }
                    }
            }
            // Friend hides every channel that is not one-to-one, plus blocked one-to-one channels.
            // It does not read friendUserIds, so any unblocked one-to-one chat stays visible.
            ChatChannelFilter.Friend -> {
                binding.tvFilter.text = getString(R.string.chat_channel_filter_friend)
                channelsFilteredOut = channelsAll
                    .filter {
                        if (it.isOneToOne()) {
                            (AppData.user!!.blockedUserIds + AppData.user!!.blockedByUserIds)
                                .contains(it.getOneToOneUserId())
                        } else {
                            true
                        }
                    }

                // show Search Friends if no friend chat channels
                val friendChannels = channelsAll.filter { !channelsFilteredOut.contains(it) }
                // If no channel is left visible, the search-friends panel is shown in place of the
                // list.
                if (friendChannels.size == 0) {
                    binding.llSearchFriends.isVisible = true
                }
            }
            // Joined keeps only super channels whose myMemberState is JOINED. For example, a
            // joined non-super group channel is hidden here.
            ChatChannelFilter.Joined -> {
                binding.tvFilter.text = getString(R.string.chat_channel_filter_joined)
                channelsFilteredOut = channelsAll
                    .filter {
                        !(it.isSuper
                                && it.myMemberState == Member.MemberState.JOINED)
                    }
            }
            // NotJoined keeps only super channels where the user is in any state other than
            // JOINED.
            ChatChannelFilter.NotJoined -> {
                binding.tvFilter.text = getString(R.string.chat_channel_filter_not_joined)
                channelsFilteredOut = channelsAll
                    .filter {
                        !(it.isSuper
                                && it.myMemberState != Member.MemberState.JOINED)
                    }
            }
        }
        adapter.setData(channelsAll.filter { !channelsFilteredOut.contains(it) }, newChannelUrls)
        // The constant's name is saved so that setupView can restore it with valueOf.
        AppData.chatChannelFilter = currentFilter.toString()
    }

    /**
     * The event is delivered on the main thread. A null context means the fragment is detached,
     * and then no reload starts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        context?.also {
            loadChannelList()
        }
    }

    /**
     * This tells the pager host to show the menu bar while this page is displayed.
     */
    override fun showMenuBar() = true
}
