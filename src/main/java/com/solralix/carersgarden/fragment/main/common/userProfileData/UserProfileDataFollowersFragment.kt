/*
 * Shows a paged, pull-to-refresh list of a user's followers, fetched 100 at a time after the
 * fragment is first made visible. Each row can open a profile, follow, unfollow, open a menu or
 * remove the follower. onVisible records the user and whether it is the signed-in user, and its
 * first call runs setupView, which builds the adapter, attaches the listeners and fetches page 0.
 * userList is the store that pages are appended to, and its size picks the next page index. On the
 * signed-in user's own profile, each response also copies the follower total into AppData.user and
 * posts UserUpdatedEvent, which this fragment itself receives and answers by redrawing its rows.
 */
package com.solralix.carersgarden.fragment.main.common.userProfileData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentRecyclerViewBinding
import com.solralix.carersgarden.event.UserFollowUnfollowEvent
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction.UserActionBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userMenu.UserMenuBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserProfilePagerAdapter
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserRecyclerViewAdapter
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.kaopiz.kprogresshud.KProgressHUD
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserProfileDataFollowersFragment : BaseFragment(), UserProfilePagerAdapter.ContentFragment {

    private var didSetupView: Boolean = false
    private lateinit var binding: FragmentRecyclerViewBinding
    private var user: User? = null

    private var enablePaging: Boolean = false
    private val userList: MutableList<User> = mutableListOf()
    lateinit var adapter: UserRecyclerViewAdapter
    /**
     * This value is passed to the adapter when the adapter is built. Because setupView runs once,
     * the adapter keeps the value from the first onVisible only.
     */
    private var isMe : Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onVisible(user: User) {
        this.user = user
        isMe = user.isMe
        if (!didSetupView) {
            setupView()
        }
        didSetupView = true
    }

    /**
     * Dereferences user with !!, so it must run after onVisible. Each successful response appends
     * one page rather than replacing the list.
     */
    private fun apiGetUserFollowers(showHud: Boolean) {
        val pageSize = 100
        // For example, 200 followers loaded with pageSize 100 requests page 2, and an empty list
        // requests page 0.
        CarersGardenApiClient.services.getUserFollowerList(user!!.id, userList.size / pageSize, pageSize).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any?) {
                response as PageableDataResponse<User>
                userList.addAll(response.items)
                adapter.setData(userList)
                // Paging stays on while loaded rows are fewer than the server total, for example
                // 200 of 250.
                enablePaging = userList.size < response.totalCount
                binding.swipeRefreshLayout.isRefreshing = false
                // The global follower count is updated only on the signed-in user's own profile.
                // The posted event lets other listeners, this fragment included, refresh.
                if (user?.isMe == true) {
                    AppData.user?.followerCount = response.totalCount
                    EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))
                }
            }
        })
        // The HUD is shown only for the first load, and only when the API client's shared slot
        // holds no HUD already.
        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
        }
    }

    /**
     * MainActivity makes the follow request. This method only asks the list to redraw its rows
     * afterwards.
     */
    private fun apiUserFollow(user: User) {
        MainActivity.current?.apiUserFollow(user)
        adapter.notifyDataSetChanged()
    }

    private fun apiUserUnfollow(user: User) {
        MainActivity.current?.apiUserUnfollow(user)
        adapter.notifyDataSetChanged()
    }
    
    fun setupView() {
        // Clearing the list before the fetch makes the page index 0, so a refresh reloads from the
        // start.
        binding.swipeRefreshLayout.setOnRefreshListener {
            userList.clear()
            adapter.notifyDataSetChanged()
            apiGetUserFollowers(false)
        }

        adapter = UserRecyclerViewAdapter(listOf(), isMe, false, object: UserRecyclerViewAdapter.Callback {
            override fun userOnClick(user: User) {
                MainActivity.current!!.navigateToUserProfile(user)
                // The analytics event is chosen by whose profile is shown, not by which user was
                // clicked.
                if (this@UserProfileDataFollowersFragment.user?.isMe == true) {
                    AnalyticsUtils.logMyProfileFollowerUserClick(user)
                } else {
                    AnalyticsUtils.logUserProfileFollowerUserClick(user)
                }
            }

            override fun moreOnClick(user: User) {
                val bottomSheet = UserMenuBottomSheetFragment.newInstance(user)
                bottomSheet.show(childFragmentManager, "UserMenuBottomSheetFragment")
            }

            override fun followUserOnClick(user: User) {
                apiUserFollow(user)
            }

            override fun unfollowUserOnClick(user: User) {
                apiUserUnfollow(user)
            }

            override fun removeFollowerUserOnClick(user: User) {
                // The sheet's completion callback only redraws the rows. It does not remove the
                // follower from userList.
                val bottomSheet = UserActionBottomSheetFragment.newInstance(user, UserActionBottomSheetFragment.UserActionType.RemoveFollower) {
                    adapter.notifyDataSetChanged()
                }
                bottomSheet.show(childFragmentManager, "UserActionBottomSheetFragment")
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager?
                layoutManager?.let {
                    val totalItemCount: Int = layoutManager.itemCount
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                    // The next page loads once the last visible row is within five of the end, for
                    // example 100 rows with row 95 visible.
                    val loadMore = lastVisibleItemPosition + 5 >= totalItemCount
                    if (enablePaging && totalItemCount > 0 && loadMore) {
                        // Turning paging off before the request stops further scroll events from
                        // starting duplicate loads. The response turns it back on if more
                        // followers remain.
                        enablePaging = false
                        apiGetUserFollowers(false)
                    }
                }
            }
        })

        apiGetUserFollowers(true)
    }

    /// EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserFollowUnfollowEvent) {
        // An event can arrive after onCreateView registers the fragment but before the first
        // onVisible builds the adapter, which is why the adapter's initialisation is checked
        // first.
        if (context != null && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        // This also receives the UserUpdatedEvent that this fragment posts after loading its own
        // follower count.
        if (context != null && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }
}
