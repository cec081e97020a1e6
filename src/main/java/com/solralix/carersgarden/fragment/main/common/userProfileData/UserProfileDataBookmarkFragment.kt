/*
 * Shows a paged, pull-to-refresh list of the topics a user has bookmarked, loaded from the API 20
 * at a time once the fragment is first made visible. onVisible stores the user and runs setupView
 * on its first call only, which builds the adapter and listeners and fetches the first page. The
 * scroll listener, the refresh gesture and bookmark events all call the same fetch method.
 * topicList is the one store that pages are appended to, and its size decides which page is
 * requested next, so clearing it restarts from page 0. The fragment is registered with EventBus
 * between onCreateView and onDestroyView.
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
import com.solralix.carersgarden.databinding.FragmentRecyclerViewBinding
import com.solralix.carersgarden.event.UserTopicBookmarkUnbookmarkEvent
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserProfileBookmarkedTopicRecyclerViewAdapter
import com.solralix.carersgarden.fragment.main.common.userProfileData.adapter.UserProfilePagerAdapter
import com.solralix.carersgarden.model.Topic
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

class UserProfileDataBookmarkFragment : BaseFragment(), UserProfilePagerAdapter.ContentFragment {

    /**
     * Keeps setupView to a single run, so listeners and the adapter are created once even when
     * onVisible is called each time this tab is shown.
     */
    private var didSetupView: Boolean = false
    private lateinit var binding: FragmentRecyclerViewBinding
    private var user: User? = null

    /**
     * True only while fewer items are loaded than the server's total. It is cleared before each
     * scroll-triggered request so only one page load is in flight at a time.
     */
    private var enablePaging: Boolean = false
    private val topicList: MutableList<Topic> = mutableListOf()
    private lateinit var adapter: UserProfileBookmarkedTopicRecyclerViewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentRecyclerViewBinding.inflate(inflater, container, false)
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onVisible(user: User) {
        this.user = user
        if (!didSetupView) {
            setupView()
        }
        didSetupView = true
    }

    /**
     * Needs onVisible to have set user first, since user is dereferenced with !!. A successful
     * response is appended to the earlier pages rather than replacing them.
     */
    private fun apiGetUserBookmarkedTopic(showHud: Boolean) {
        val pageSize = 20
        // The page index comes from how many topics are already loaded. For example, 40 loaded
        // with pageSize 20 requests page 2.
        CarersGardenApiClient.services.getUserBookmarkedTopicList(user!!.id, topicList.size / pageSize, pageSize).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any?) {
                response as PageableDataResponse<Topic>
                topicList.addAll(response.items)
                adapter.setData(topicList)
                
                // With 40 loaded and a totalCount of 45, paging stays on; at 45 of 45 it turns
                // off.
                enablePaging =topicList.size < response.totalCount

                binding.swipeRefreshLayout.isRefreshing = false
            }
        })
        // The progress HUD appears only when showHud is true and no HUD is already held in the API
        // client's single shared slot.
        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setAnimationSpeed(1)
                    .show()
        }
    }

    fun setupView() {
        // Emptying the list first makes the next request compute page 0, so a refresh reloads from
        // scratch.
        binding.swipeRefreshLayout.setOnRefreshListener {
            topicList.clear()
            adapter.notifyDataSetChanged()
            apiGetUserBookmarkedTopic(false)
        }
        
        // The adapter starts empty, and setData fills its rows once the first response arrives.
        adapter = UserProfileBookmarkedTopicRecyclerViewAdapter(listOf(), object: UserProfileBookmarkedTopicRecyclerViewAdapter.Callback {
            override fun topicOnClick(topic: Topic) {
                MainActivity.current?.navigateToTopicDetails(topic)
                AnalyticsUtils.logMyProfileBookmarkedTopicClick(topic)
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
                    // Loading triggers when the last visible row is within five of the end. For
                    // example, 20 rows with row 15 visible gives 15 + 5 >= 20.
                    val loadMore = lastVisibleItemPosition + 5 >= totalItemCount
                    if (enablePaging && totalItemCount > 0 && loadMore) {
                        enablePaging = false
                        apiGetUserBookmarkedTopic(false)
                    }
                }
            }
        })
        
        // This initial load is the only call that asks for the progress HUD.
        apiGetUserBookmarkedTopic(true)
    }

    /// EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: UserTopicBookmarkUnbookmarkEvent) {
        // Only onVisible sets user, and its first call also builds the adapter, so a non-null user
        // here means the adapter exists. The list is reloaded only when the event concerns the
        // user being shown.
        if (context != null) {
            if (user != null) {
                if (user!!.id == event.userId) {
                    topicList.clear()
                    adapter.notifyDataSetChanged()
                    apiGetUserBookmarkedTopic(false)
                }
            }
        }
    }
}
