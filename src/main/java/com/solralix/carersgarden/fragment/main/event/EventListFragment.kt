/*
 * Shows events in a horizontal list, filtered by status and loaded from the API ten at a time. The
 * tab row maps the first tab to All and the third to Ended. The middle tab opens a bottom sheet
 * that picks one of three other statuses. setCurrentType updates the tab highlight and, on a real
 * change, empties the shared dataList and reloads it. apiGetEvents appends each page to that same
 * list, which the adapter displays. Setup and the first load run once: in onCreateView for
 * instances from newInstance, otherwise on the first onVisible.
 */
package com.solralix.carersgarden.fragment.main.event

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.adapter.MainActivityPagerAdapter
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentEventListBinding
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.fragment.main.home.adapter.TopicRecyclerViewAdapter
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.response.ApiResponse
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName
import com.solralix.carersgarden.view.HomeTabView
import com.kaopiz.kprogresshud.KProgressHUD

import retrofit2.Call

class EventListFragment: BaseFragment(), MainActivityPagerAdapter.MainActivityPagerFragment {

    /**
     * Current status filter; apiGetEvents turns it into the request's status string, and
     * setCurrentType compares against it to decide whether to reload.
     */
    var type = EventListType.All

    enum class EventListType {
        All,
        Streaming,
        OpenForRegistration,
        Registered,
        Ended
    }

    companion object {
        fun newInstance(): EventListFragment {
            val fragment = EventListFragment()
            // With this false, onCreateView sets up the view and loads immediately instead of
            // waiting for onVisible.
            fragment.fromBottomBar = false
            return fragment
        }
    }

    private lateinit var binding: FragmentEventListBinding

    /**
     * The adapter holds this same list, and its size also decides which page to request next.
     */
    private val dataList = mutableListOf<Any>()
    /**
     * The request in flight, if any; it is cancelled before a new one starts and set to null once
     * a response succeeds.
     */
    private var call: Call<ApiResponse<PageableDataResponse<Event>>>? = null

    private var didSetupView = false

    /**
     * True only while fewer items are loaded than the server's total; cleared before a
     * scroll-triggered load so repeated scroll events send one request.
     */
    private var enablePaging = false
    private var adapterTopicList: TopicRecyclerViewAdapter? = null
    private var vTabs = mutableListOf<HomeTabView>()

    private var fromBottomBar: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        binding = FragmentEventListBinding.inflate(inflater, container, false)

        if (!fromBottomBar) {
            setupView()
            apiGetEvents(true)
        }

        return binding.root
    }

    override fun onVisible() {
        // Only the first visible call builds the view and fetches; later calls just refresh the
        // adapter and log the screen.
        if (!didSetupView) {
            setupView()
            apiGetEvents(true)
        }
        didSetupView = true
        adapterTopicList?.notifyDataSetChanged()

        AnalyticsUtils.logScreenName(ScreenName.EventList)

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            adapterTopicList?.notifyDataSetChanged()
            AnalyticsUtils.logScreenName(ScreenName.EventList)
        }
    }

    private fun apiGetEvents(showHud: Boolean) {
        // Cancelling the previous request keeps two responses from both appending to dataList.
        call?.cancel()

        call = CarersGardenApiClient.services.apiGetEventList(
            status = when (type) {
                EventListType.All -> "all"
                EventListType.Streaming -> "streaming"
                EventListType.OpenForRegistration -> "open-for-registration"
                EventListType.Registered -> "registered"
                EventListType.Ended -> "ended"
            },
            page = dataList.size / 10,
            pageSize = 10
        )
        call?.enqueue(object: RefreshCallback<Any>(binding.swipeRefreshLayout) {
            override fun onAPISuccess(response: Any) {
                val itemResponse = response as PageableDataResponse<Event>
                call = null

                dataList.addAll(itemResponse.items)
                adapterTopicList?.setData(dataList)

                // For example, with 30 items loaded and totalCount 35 paging stays on; at 35 it
                // turns off.
                enablePaging = dataList.size < itemResponse.totalCount

                binding.swipeRefreshLayout.isRefreshing = false

                // The no-results view appears only when a response leaves the list empty.
                binding.llNoResults.visibility = if (dataList.size == 0) View.VISIBLE else View.GONE

            }
        })

        // A spinner is created only if the shared client has none and the caller asked for one;
        // refresh, paging and filter changes pass false.
        if (CarersGardenApiClient.hud == null && showHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun setupView() {

        setupTabs()

        // Pull-to-refresh empties the list, so the reload starts again from page 0.
        binding.swipeRefreshLayout.setOnRefreshListener {
            clearData()
            apiGetEvents(false)
        }

        adapterTopicList = TopicRecyclerViewAdapter(
            dataList,
            object : TopicRecyclerViewAdapter.Callback {
                // Topic-specific actions have no effect in this list; only open and share react,
                // and only for Event items.
                override fun createTopicOnClick() {}

                override fun itemOnClick(item: Any) {
                    if (item is Event) {
                        MainActivity.current?.navigateToEventDetails(item)
                        AnalyticsUtils.logEventCardClick(item)
                    }
                }

                override fun itemShareOnClick(item: Any) {
                    if (item is Event) {
                        MainActivity.current?.shareEvent(item)
                    }
                }

                override fun itemEditOnClick(topic: Topic) {}

                override fun itemDeleteOnClick(topic: Topic) {}

                override fun itemVoteOnClick(topic: Topic) {}

                override fun itemRecordOnClick(topic: Topic) {}

                override fun itemListenOnClick(topic: Topic) {}

                override fun itemAttendOnClick(topic: Topic) {}

            })
        val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapterTopicList
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                recyclerView.layoutManager?.let { lm ->
                    if (lm is LinearLayoutManager) {
                        val itemCount = lm.itemCount
                        val lastVisibleItem = lm.findLastVisibleItemPosition()
                        // Load the next page once the last item is within 3 positions of the end
                        val shouldLoadMore = lastVisibleItem + 3 >= itemCount
                        // Example: with 10 items and the last visible at position 7, 7 + 3 >= 10
                        // triggers the next page, provided paging is enabled.
                        if (enablePaging && itemCount > 0 && shouldLoadMore) {
                            enablePaging = false
                            apiGetEvents(false)
                        }
                    }
                }
            }
        })
    }

    private fun setupTabs() {
        val titles = listOf(
            getString(R.string.event_status_all),
            getString(R.string.event_filter),
            getString(R.string.event_status_review)
        )

        titles.forEachIndexed { index, title ->
            if (index > 0) {
                binding.svTabContent.addView(View(requireContext()).also {
                    it.layoutParams =
                        LinearLayout.LayoutParams(
                            16.px,
                            0
                        )
                })
            }

            val tab = HomeTabView(requireContext())
            tab.setupView(title) {
                // Tab 0 selects All and tab 2 selects Ended; the middle tab defers the choice to
                // the bottom sheet.
                if (index == 0) {
                    setCurrentType(EventListType.All)
                } else if (index == 2) {
                    setCurrentType(EventListType.Ended)
                } else {
                    val listFilterType =
                        listOf(
                            EventListType.Streaming,
                            EventListType.OpenForRegistration,
                            EventListType.Registered
                        )
                    // This is -1 when the current type is All or Ended, so the sheet opens with
                    // none of the three options marked as current.
                    val currentIndex = listFilterType.indexOf(type)
                    EventFilterMenuBottomSheetFragment.newInstance(currentIndex) {
                        // The sheet's index maps back to the three filter types in the same order
                        // as listFilterType; any other value is ignored.
                        when (it) {
                            0 -> setCurrentType(EventListType.Streaming)
                            1 -> setCurrentType(EventListType.OpenForRegistration)
                            2 -> setCurrentType(EventListType.Registered)
                        }
                    }.show(childFragmentManager, "EventFilterMenuBottomSheetFragment")
                }
            }
            vTabs.add(tab)
            binding.svTabContent.addView(tab)
        }

        // Highlights the first tab to match the default type All.
        vTabs[0].setStateActive()
    }

    fun setCurrentType(type: EventListType) {
        // All three filter types share the middle tab, so it is highlighted for any of them.
        val index = when (type) {
            EventListType.All -> 0
            EventListType.Ended -> 2
            else -> 1
        }
        vTabs.forEachIndexed { i, view ->
            if (i == index) {
                view.setStateActive()
            } else {
                view.setStateNormal()
            }
        }

        // Picking the type already shown only updates the highlight; it does not send a new
        // request.
        if (this.type != type) {
            this.type = type
            binding.swipeRefreshLayout.isRefreshing = true
            call?.cancel()
            clearData()

            // The list is cleared and the refresh spinner shown at once, while the request for the
            // new type starts after 500 ms.
            Handler().postDelayed({
                apiGetEvents(false)
            }, 500)
        }

        // The middle tab's label reflects the chosen filter; choosing All or Ended leaves its
        // previous label in place.
        if (type == EventListType.Streaming) {
            vTabs[1].setLabel("篩選：直播中")
        } else if (type == EventListType.OpenForRegistration) {
            vTabs[1].setLabel("篩選：報名中")
        } else if (type == EventListType.Registered) {
            vTabs[1].setLabel("篩選：已報名")
        }
    }

    private fun clearData() {
        // Emptying the list also sends the next request back to page 0.
        dataList.clear()
        adapterTopicList?.setData(dataList)
    }

}
