/*
 * Feeds the trending topics grid with paged data and handles taps on it. fetchContents asks for
 * the page after the items already fetched (with 30 fetched and pageSize 15, page 2) and passes
 * that list and onFetched to TrendingPostTopicsFetchCallback; taps go to the owning SearchFragment
 * with its trending topics view.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ContentGridListView

class TrendingPostTopicsCallback(private val pageSize: Int, private val fragment: SearchFragment): ContentGridListView.Callback{
    override fun fetchContents(
        fetchedContents: List<Any>,
        onFetched: (List<Any>, Boolean) -> Unit,
    ) {
        CarersGardenApiClient.services.getTrendingPostTopicListSlim(
            fetchedContents.size / pageSize,
            pageSize
        ).enqueue(
            TrendingPostTopicsFetchCallback(
                fetchedContents,
                onFetched,
            )
        )
        CarersGardenApiClient.hud
    }

    override fun contentOnClick(content: Any) {
        fragment.contentOnClick(
            fragment.binding.lvTrendingPostTopics,
            content
        )
    }

}
