/*
 * Shows a user's posted topics in a two-column grid, fetched from the API 20 at a time. The pager
 * calls onVisible on each visit to hand over the user, and only the first visit wires up the list
 * and starts the first load. Later pages load when the grid scrolls near its end, and
 * pull-to-refresh starts again from page 0. userTopicActionList is the one source of truth: its
 * size gives the next page number, and item clicks index into it.
 */
package com.solralix.carersgarden.fragment.main.common.userProfileData

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentRecyclerViewBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserProfilePagerAdapter
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserProfilePostRecyclerViewAdapter
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.UserTopicAction
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.kaopiz.kprogresshud.KProgressHUD
import kotlin.collections.emptyList

@Suppress("PropertyName")
class UserProfileDataPostsFragment : BaseFragment(), UserProfilePagerAdapter.ContentFragment {

    /**
     * Makes onVisible run setupView only once, so listeners and the adapter are not attached again
     * on later visits.
     */
    private var didSetupView = false

    /**
     * Set on every onVisible call, so the request and click handlers read the most recent user.
     */
    private lateinit var user: User
    private lateinit var binding: FragmentRecyclerViewBinding
    private lateinit var adapter: UserProfilePostRecyclerViewAdapter

    /**
     * Holds every loaded item in order, and its size decides which page to request next.
     */
    private val userTopicActionList = mutableListOf<UserTopicAction>()
    /**
     * True only when the server reports more items than are loaded. It is cleared before each page
     * request so scrolling cannot start a second request, and only the success handler sets it
     * again.
     */
    private var enablePaging = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Must come after onCreateView, because setupView reads the lateinit binding.
     */
    override fun onVisible(user: User) {
        this.user = user

        if (!didSetupView) {
            setupView()
        }

        didSetupView = true
    }

    /**
     * Asks for the page that follows what is already loaded and appends the result. The success
     * handler also stops the refresh spinner. The progress HUD is shown only when asked for and
     * when no HUD is already showing.
     */
    private fun apiGetUserTopicActionList(showHUD: Boolean) {
        CarersGardenApiClient.services.getUserTopicActionList(
            user.id,
            page = userTopicActionList.count() / 20,
            pageSize = 20
        ).enqueue(object : RefreshCallback<Any>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any) {
                val data = response as PageableDataResponse<UserTopicAction>

                userTopicActionList.addAll(data.items)
                adapter.setData(userTopicActionList)

                // For example, 40 loaded of 45 total leaves paging on, and 45 of 45 turns it off.
                enablePaging = userTopicActionList.size < data.totalCount
                binding.swipeRefreshLayout.isRefreshing = false
            }
        })

        if (CarersGardenApiClient.hud == null && showHUD) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity as Context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    fun setupView() {
        // Clearing the list resets the page number to 0, so the reload replaces the data.
        binding.swipeRefreshLayout.setOnRefreshListener {
            userTopicActionList.clear()
            adapter.notifyDataSetChanged()
            apiGetUserTopicActionList(showHUD = false)
        }

        adapter = UserProfilePostRecyclerViewAdapter(emptyList(), object : UserProfilePostRecyclerViewAdapter.Callback {
            override fun itemOnClick(position: Int) {
                // The click position indexes the fragment's own list, which is the same data
                // passed to the adapter in setData.
                val topic = userTopicActionList[position].topic
                MainActivity.current?.navigateToTopicDetails(topic)

                if (user.isMe) {
                    AnalyticsUtils.logMyProfilePostedTopicClick(topic)
                } else {
                    AnalyticsUtils.logUserProfilePostedTopicClick(topic)
                }
            }
        })

        binding.recyclerView.setPadding(20.px, 8, 20.px, 32.px)
        binding.recyclerView.adapter = adapter
        // GridLayoutManager is a subclass of LinearLayoutManager, so the cast in the scroll
        // listener works.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager? ?: return

                val totalItemCount = layoutManager.itemCount
                // Fires when the last visible item is within 9 of the end. With 20 items loaded,
                // last visible index 11 gives 20 >= 20.
                val endHasBeenReached = layoutManager.findLastVisibleItemPosition() + 9 >= totalItemCount

                if (enablePaging && totalItemCount > 0 && endHasBeenReached) {
                    enablePaging = false
                    apiGetUserTopicActionList(showHUD = false)
                }
            }
        })

        apiGetUserTopicActionList(showHUD = true)
    }
}
