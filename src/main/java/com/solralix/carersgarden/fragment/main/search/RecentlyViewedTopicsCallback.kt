/*
 * Pages the recently viewed topics by requesting the page after those already shown.
 * RecentlyViewedTopicsFetchCallback reports each page, and clicks go to the fragment with
 * lvRecentlyViewedTopics.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ContentGridListView

class RecentlyViewedTopicsCallback(
    private val pageSize: Int,
    private val fragment: SearchFragment
) : ContentGridListView.Callback {

    override fun fetchContents(fetchedContents: List<Any>, onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit) {
        // The fragment is also handed to the fetch callback so that it can reveal this section
        // once results exist. The page index is the shown count over pageSize.
        CarersGardenApiClient.services
            .getRecentlyViewedTopicListSlim(fetchedContents.size / pageSize, pageSize).enqueue(
                RecentlyViewedTopicsFetchCallback(
                    fetchedContents,
                    onFetched,
                    fragment
                )
            )
        CarersGardenApiClient.hud
    }

    override fun contentOnClick(content: Any) {
        fragment.contentOnClick(fragment.binding.lvRecentlyViewedTopics, content)
    }
}
