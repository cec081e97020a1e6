/*
 * Shows a pull-to-refresh list of topics for one hashtag and loads them from the API in pages of
 * 100. The fragment owns one mutable topic list that the adapter also reads. Each successful
 * response appends to that list and hands it back to the adapter. Scrolling near the end asks for
 * the next page, and a refresh empties the list so loading starts over. The enablePaging flag
 * stops scrolling from starting a second request while one is pending.
 */
package com.solralix.carersgarden.fragment.main.common.hashtagTopicList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentTopicListBinding
import com.solralix.carersgarden.fragment.main.common.hashtagTopicList.adapter.HashtagTopicListRecyclerViewAdapter
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.RefreshCallback
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName

class HashtagTopicListFragment : BaseFragment() {

    /**
     * True only after a successful response leaves the list shorter than the server's total, and
     * the scroll listener clears it before it asks for a page.
     */
    private var enablePaging = false

    private lateinit var hashtag: String

    private lateinit var binding: FragmentTopicListBinding

    private val dataList = mutableListOf<Topic>()

    private lateinit var adapter: HashtagTopicListRecyclerViewAdapter

    companion object {

        /**
         * Instances must come from here, because hashtag is lateinit and onCreateView reads it at
         * once.
         */
        fun newInstance(hashtag: String): HashtagTopicListFragment {

            val fragment = HashtagTopicListFragment()

            fragment.hashtag = hashtag

            return fragment

        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTopicListBinding.inflate(inflater, container, false)

        // setupView must run before the request, since it creates the adapter that the success
        // callback writes to.
        setupView()

        apiHashtagTopicList()

        AnalyticsUtils.logScreenName(ScreenName.HashtagTopics, hashtag =  hashtag)

        return binding.root
    }

    /**
     * The page index is size / 100, so a list holding 200 topics asks for page 2, and a list
     * emptied by a refresh asks for page 0.
     */
    private fun apiHashtagTopicList() {

        // Page index is derived from the number of items loaded so far, 100 items per page
        CarersGardenApiClient.services.getHashtagTopicList(hashtag, dataList.size / 100, 100).enqueue(object : RefreshCallback<Any?>(binding.swipeRefreshLayout) {

            override fun onAPISuccess(response: Any?) {

                val dataResponse = response as PageableDataResponse<Topic>

                dataList.addAll(dataResponse.items)
                adapter.setData(dataList)

                // Paging stays on while fewer topics are loaded than totalCount: 200 of 250 keeps
                // it on, and 250 of 250 turns it off. Only this success path sets the flag back to
                // true.
                enablePaging = dataList.size < dataResponse.totalCount
                binding.swipeRefreshLayout.isRefreshing = false

            }

        })

        CarersGardenApiClient.hud

    }

    private fun setupView() {

        binding.vAppBar.setTitle("#$hashtag")

        binding.swipeRefreshLayout.setOnRefreshListener {

            // Emptying the list first resets the page index to 0, so the new request rebuilds the
            // list instead of appending to it.
            dataList.clear()

            apiHashtagTopicList()

        }

        adapter = HashtagTopicListRecyclerViewAdapter(dataList, object : HashtagTopicListRecyclerViewAdapter.Callback {
            override fun topicOnClick(topic: Topic) {
                MainActivity.current?.navigateToTopicDetails(topic)
            }

        })

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                recyclerView.layoutManager?.let { layoutManager ->

                    layoutManager as LinearLayoutManager

                    // Load the next page once the last visible item is within 5 of the end
                    val totalItemCount = layoutManager.itemCount
                    val visibleItemCount = layoutManager.findLastVisibleItemPosition() + 5
                    // With 100 items and item 95 last visible, 95 + 5 = 100 reaches the count and
                    // a load starts, but with item 94 last visible it does not.
                    val showMore = visibleItemCount >= totalItemCount

                    if (enablePaging && totalItemCount > 0 && showMore) {

                        // Cleared before the call so that later scroll events cannot ask for the
                        // same page again.
                        enablePaging = false

                        apiHashtagTopicList()

                    }

                }

            }
        })

    }

}
