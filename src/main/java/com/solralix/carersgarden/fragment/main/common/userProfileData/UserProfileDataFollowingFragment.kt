/*
 * Shows a paged list of the users a given user follows, as one page of a profile pager. The pager
 * calls onVisible: the first call builds the list, pull-to-refresh and scroll paging, then loads
 * the first page, while later calls only replace the stored user. Each response appends up to 100
 * users to userList, and enablePaging controls whether scrolling may request another page. Follow
 * and unfollow taps go through MainActivity, and EventBus events redraw the list while the view
 * exists.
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

class UserProfileDataFollowingFragment : BaseFragment(), UserProfilePagerAdapter.ContentFragment {

    private lateinit var binding: FragmentRecyclerViewBinding
    private lateinit var adapter: UserRecyclerViewAdapter
    /**
     * Holds every page loaded so far; its size also decides which page is requested next.
     */
    private var userList: MutableList<User> = mutableListOf()

    /**
     * Becomes true only when a response shows more items remain, and is cleared before each
     * scroll-triggered fetch, so scrolling sends one page request at a time.
     */
    private var enablePaging = false
    private var user: User? = null

    private var didSetupView = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBus.getDefault().register(this)

        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onVisible(user: User) {
        this.user = user

        // The view is built only once; user must already be set, because the first fetch
        // dereferences it with a non-null assertion.
        if (!didSetupView) {
            setupView()
        }
        didSetupView = true
    }

    private fun apiGetUserFollowing(showHud: Boolean) {
        // The page index comes from the loaded count: with 250 users loaded, 250 / 100 = 2, so the
        // third page of 100 is requested.
        CarersGardenApiClient.services.getUserFollowingList(user!!.id, userList.size / 100, 100).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any?) {
                val data = (response as PageableDataResponse<*>)


                userList.addAll(data.items as List<User>)
                adapter.setData(userList)

                // For example, 200 loaded of a totalCount of 230 keeps paging on; at 230 it turns
                // off. A null totalCount throws here.
                enablePaging = userList.size < data.totalCount!!
                binding.swipeRefreshLayout.isRefreshing = false

                // On the current user's own profile, the fresh total updates the cached following
                // count and is announced with UserUpdatedEvent, which this fragment also receives
                // and redraws on.
                if (user?.isMe == true) {
                    AppData.user?.followingCount = data.totalCount
                    EventBus.getDefault().post(UserUpdatedEvent(AppData.user?.id!!))
                }
            }
        })

        // A progress HUD appears only for the initial load, and only if none is already held by
        // the API client; refresh and scroll paging pass false.
        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun apiUserFollow(user: User) {
        // The list is redrawn as soon as the request is handed to MainActivity.
        MainActivity.current?.apiUserFollow(user)
        adapter.notifyDataSetChanged()
    }

    private fun apiUserUnfollow(user: User) {
        MainActivity.current?.apiUserUnfollow(user)
        adapter.notifyDataSetChanged()
    }

    // region View
    fun setupView() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Clearing the list resets the page index to zero, so the fetch rebuilds the list from
            // the first page.
            userList.clear()
            adapter.notifyDataSetChanged()
            apiGetUserFollowing(false)
        }

        // The adapter starts empty and receives rows through setData after each response.
        adapter = UserRecyclerViewAdapter(emptyList(), callback = object : UserRecyclerViewAdapter.Callback {
            override fun userOnClick(user: User) {
                MainActivity.current!!.navigateToUserProfile(user)
                // The click is logged for analytics only when the viewed profile belongs to the
                // current user.
                if (this@UserProfileDataFollowingFragment.user?.isMe == true) {
                    AnalyticsUtils.logMyProfileFollowingUserClick(user)
                }
            }

            override fun moreOnClick(user: User) {
                UserMenuBottomSheetFragment.newInstance(user).show(childFragmentManager, "UserMenuBottomSheetFragment")
            }

            override fun followUserOnClick(user: User) {
                apiUserFollow(user)
            }

            override fun unfollowUserOnClick(user: User) {
                apiUserUnfollow(user)
            }
        })

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.layoutManager?.let {
                    val totalItemCount: Int = it.itemCount
                    // Load the next page once the last visible item is within 5 of the end
                    val reachesBottomPoint: Boolean =
                        (it as LinearLayoutManager).findLastVisibleItemPosition() + 5 >= totalItemCount

                    // With 100 items and the last visible at position 95, 95 + 5 >= 100 triggers a
                    // fetch; an empty list never does.
                    if (enablePaging && totalItemCount > 0 && reachesBottomPoint) {
                        enablePaging = false
                        apiGetUserFollowing(false)
                    }
                }
            }
        })

        // The initial load is the only fetch that asks for the HUD.
        apiGetUserFollowing(true)
    }
    // endregion

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserFollowUnfollowEvent) {
        // Skips the redraw when the fragment is detached or setupView has not yet created the
        // adapter.
        if (context != null && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserUpdatedEvent) {
        if (context != null && ::adapter.isInitialized) {
            adapter.notifyDataSetChanged()
        }
    }
}
