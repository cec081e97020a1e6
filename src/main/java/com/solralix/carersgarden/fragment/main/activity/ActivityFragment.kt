/*
 * Shows an activity feed: pending friend requests first, then activity log entries grouped under
 * date headers. When the view is created, it snapshots the notification settings and wires the app
 * bar, pull-to-refresh, adapter callbacks and scroll paging. It then starts the two list requests
 * in parallel. Each success handler stores its data and sets its own fetched flag, and the flat
 * view-model list is rebuilt once both flags are true. Activity logs are paged by appending to a
 * shared list, while friend requests are replaced whole. An EventBus subscription, held between
 * onCreateView and onDestroyView, refetches friend requests when one is accepted or declined.
 */
package com.solralix.carersgarden.fragment.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentActivityBinding
import com.solralix.carersgarden.event.UserFriendRequestAcceptedOrDeclinedEvent
import com.solralix.carersgarden.fragment.main.activity.adapter.ActivityRecyclerViewAdapter
import com.solralix.carersgarden.fragment.main.common.userProfile.UserProfileFragment
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.UserActivityLog
import com.solralix.carersgarden.model.UserFriendRequest
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.DateUtils
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.utils.ScreenName
import com.kaopiz.kprogresshud.KProgressHUD
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A simple [Fragment] subclass.
 * Use the [ActivityFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ActivityFragment : BaseFragment() {

    companion object {
        fun newInstance(): ActivityFragment {
            return ActivityFragment()
        }
    }

    private lateinit var binding: FragmentActivityBinding
    private lateinit var adapter: ActivityRecyclerViewAdapter
    /**
     * These two flags gate the rebuild until both first responses have arrived; reloadView resets
     * both to false.
     */
    var fetchedInitialFriendRequests = false
    var fetchedInitialUserActivityLogs = false

    /**
     * Reassigned as a whole on each fetch; accept and decline mutate the items in place.
     */
    private var userFriendRequestList = listOf<UserFriendRequest>()
    /**
     * Grows by appended pages, so its size also decides which page is requested next.
     */
    private val userActivityLogList = mutableListOf<UserActivityLog>()
    /**
     * A mixed list of String headers, UserFriendRequest items and UserActivityLog items, cleared
     * and refilled by each setupRecyclerViewModel call.
     */
    private val activityViewModelList = mutableListOf<Any>()
    /**
     * Maps each notification setting id to its enabled flag, kept so that onHiddenChanged can tell
     * whether the settings changed while the fragment was hidden.
     */
    var notificationSettings: Map<String, Boolean> = mapOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActivityBinding.inflate(inflater, container, false)

        // The non-null assertion throws if AppData.user is unset when the view is created.
        notificationSettings =
            AppData.user!!.notificationSettings.map { it.id to it.enabled }.toMap()

        setupView()
        // The log list is empty here, so page 0 is requested, and isInit allows the progress HUD.
        apiGetUserActivityLogList(true)
        apiGetUserFriendRequestList()

        EventBus.getDefault().register(this);

        AnalyticsUtils.logScreenName(ScreenName.Activity)

        return binding.root
    }

    override fun showMenuBar(): Boolean {
        return true
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (!hidden) {
            // Check if have changed the notification setting or not
            val newNotificationSettings =
                AppData.user!!.notificationSettings.map { it.id to it.enabled }.toMap()

            // Compares the string forms of the two maps, so any difference in ids, flags or entry
            // order counts as a change and triggers a full reload with the HUD.
            if (newNotificationSettings.toString() != notificationSettings.toString()) {
                notificationSettings = newNotificationSettings
                reloadView(true);
            } else {
                // When the settings are unchanged, the existing data is redrawn without fetching
                // again.
                adapter.notifyDataSetChanged()
            }

            AnalyticsUtils.logScreenName(ScreenName.Activity)
        }
    }

    private fun apiGetUserFriendRequestList() {
        // The friend request list is replaced as a whole, so always fetch the first page
        CarersGardenApiClient.services.getUserFriendRequestList(0, 20).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any?) {
                val pageableUserFriendRequest = response as PageableDataResponse<UserFriendRequest>

                fetchedInitialFriendRequests = true
                userFriendRequestList = pageableUserFriendRequest.items

                // Whichever of the two responses arrives second rebuilds the list and stops the
                // swipe spinner; the first one only stores its data.
                if (fetchedInitialFriendRequests && fetchedInitialUserActivityLogs) {
                    setupRecyclerViewModel()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        })

        CarersGardenApiClient.hud
    }

    private fun apiGetUserActivityLogList(isInit: Boolean) {
        // The page index is loaded count / 20; for example, 40 logs already loaded requests page
        // 2.
        CarersGardenApiClient.services.getUserNotificationList(userActivityLogList.size / 20, 20).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any?) {
                val pageableUserActivityLog = response as PageableDataResponse<UserActivityLog>

                fetchedInitialUserActivityLogs = true
                userActivityLogList.addAll(pageableUserActivityLog.items)
                // Paging stays enabled while fewer items are loaded than the server's totalCount;
                // for example, 40 of 55 keeps it on, and 55 of 55 turns it off.
                enablePaging = userActivityLogList.size < pageableUserActivityLog.totalCount

                if (fetchedInitialFriendRequests && fetchedInitialUserActivityLogs) {
                    setupRecyclerViewModel()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }
        })

        // The HUD is shared through CarersGardenApiClient.hud and is created only for initial or
        // explicit loads when none is already set, so scroll-triggered pages show no HUD.
        if (CarersGardenApiClient.hud == null && isInit) {
            CarersGardenApiClient.hud = (
                KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
            )
        }
    }

    private fun apiUserFollow(user: User) {
        // Following is delegated to MainActivity, and the adapter is redrawn straight after that
        // call returns.
        MainActivity.current?.apiUserFollow(user)
        adapter.notifyDataSetChanged()
    }

    private fun apiUserUnfollow(user: User) {
        MainActivity.current?.apiUserUnfollow(user)
        adapter.notifyDataSetChanged()
    }

    private fun setupView() {
        binding.vAppBar.setRightButtonImageResource(R.drawable.icon_more_white)
        binding.vAppBar.setRightButtonOnClickListener {
            FragmentUtils.addFragment(
                mainActivity.currentContainerFragment,
                ActivitySettingsFragment.newInstance()
            )
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // reloadView's default showHud is false, so a pull-to-refresh relies on the swipe
            // spinner instead of the HUD.
            reloadView();
        }

        // The adapter starts empty and gets its data only from setupRecyclerViewModel.
        adapter = ActivityRecyclerViewAdapter(emptyList(), object : ActivityRecyclerViewAdapter.Callback {
            override fun followUser(user: User) {
                apiUserFollow(user)
            }

            override fun unfollowerUser(user: User) {
                apiUserUnfollow(user)
            }

            override fun viewUser(user: User) {
                FragmentUtils.addFragment(
                    mainActivity.currentContainerFragment,
                    UserProfileFragment.newInstance(user)
                )
            }

            override fun viewTopic(topic: Topic) {
                MainActivity.current?.navigateToTopicDetails(topic)
            }

            override fun viewEvent(event: Event) {
                MainActivity.current?.navigateToEventDetails(event)
            }

            // After delegating the accept, the matching request is found by user id, marked
            // accepted locally and the list rebuilt, so the row changes without a refetch; with no
            // match, nothing is rebuilt.
            override fun friendRequestAccept(user: User) {
                MainActivity.current?.apiUserRequestAccept(user);
                val userFriendRequest =
                    userFriendRequestList.find { friendRequest -> friendRequest.user.id == user.id }
                userFriendRequest?.let {
                    userFriendRequest.accepted = true
                    setupRecyclerViewModel()
                }
            }

            // This mirrors accept: the matched request is marked declined locally and the list
            // rebuilt.
            override fun friendRequestDecline(user: User) {
                MainActivity.current?.apiUserRequestDecline(user);
                val userFriendRequest =
                    userFriendRequestList.find { friendRequest -> friendRequest.user.id == user.id }
                userFriendRequest?.let {
                    userFriendRequest.declined = true
                    setupRecyclerViewModel()
                }
            }

        })

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val totalItemCount = layoutManager.itemCount
                    val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                    // Loading starts 10 rows before the end; for example, with 50 items and item
                    // 40 as the last visible one, 40 + 10 >= 50 triggers the next page.
                    val endHasBeenReached = lastVisibleItem + 10 >= totalItemCount
                    if (enablePaging && totalItemCount > 0 && endHasBeenReached) {
                        // Paging is switched off before the request so that further scroll events
                        // cannot start duplicate loads; the success handler switches it back on if
                        // more items remain.
                        enablePaging = false
                        apiGetUserActivityLogList(false)
                    }
                }
            }
        })
    }

    /**
     * Stays false until the first log page reports that more items exist.
     */
    private var enablePaging = false
    private fun reloadView(showHud: Boolean = false) {
        // Clearing both lists and both flags makes the rebuild wait for two fresh responses, and
        // an empty log list resets paging to page 0.
        userFriendRequestList= listOf<UserFriendRequest>()
        userActivityLogList.clear()
        fetchedInitialFriendRequests = false
        fetchedInitialUserActivityLogs = false
        apiGetUserFriendRequestList()
        apiGetUserActivityLogList(showHud)
    }

    /**
     * Friend requests come first under a single header, then activity logs, each preceded by its
     * date header the first time that bucket appears.
     */
    private fun setupRecyclerViewModel() {
        fun addHeader(text: String) {
            activityViewModelList.add(text)
        }

        // Adds the header only if its flag is still false, and returns true so the caller stores
        // it back into that flag; each header therefore appears at most once per rebuild.
        fun addTitle(title: String, isHeaderAdded: Boolean): Boolean {
            if (!isHeaderAdded) {
                addHeader(title)
            }
            return true
        }

        var isFriendRequestHeaderAdded = false
        var isTodayHeaderAdded = false
        var isCurrentWeekHeaderAdded = false
        var isCurrentMonthHeaderAdded = false
        var isPastHeaderAdded = false

        activityViewModelList.clear()

        if (userFriendRequestList.isNotEmpty()) {
            isFriendRequestHeaderAdded =
                addTitle(getString(R.string.activity_header_friend_request), isFriendRequestHeaderAdded)
            for (userFriendRequest in userFriendRequestList) {
                activityViewModelList.add(userFriendRequest)
            }
        }

        for (activityLog in userActivityLogList) {
            val date = activityLog.createDate

            // Buckets are checked in order and the first match wins. For example, logs from today,
            // today and earlier this week produce Today, log, log, This week, log. Headers follow
            // the logs' list order rather than sorting them.
            when {
                DateUtils.isToday(date) -> {
                    isTodayHeaderAdded =
                        addTitle(getString(R.string.activity_header_today), isTodayHeaderAdded)
                }
                DateUtils.isCurrentWeek(date) -> {
                    isCurrentWeekHeaderAdded =
                        addTitle(getString(R.string.activity_header_this_week), isCurrentWeekHeaderAdded)
                }
                DateUtils.isCurrentMonth(date) -> {
                    isCurrentMonthHeaderAdded =
                        addTitle(getString(R.string.activity_header_this_month), isCurrentMonthHeaderAdded)
                }
                else -> {
                    isPastHeaderAdded =
                        addTitle(getString(R.string.activity_header_past), isPastHeaderAdded)
                }
            }

            activityViewModelList.add(activityLog)
        }

        adapter.setData(activityViewModelList)
    }

    // Called on the main thread when a friend request has been accepted or declined
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserFriendRequestAcceptedOrDeclinedEvent) {
        // The refetch happens only while the fragment still has a context.
        context?.let {
            apiGetUserFriendRequestList()
        }
    }
}
