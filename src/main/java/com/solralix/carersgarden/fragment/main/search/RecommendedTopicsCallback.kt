/*
 * Pages featured content while leaving out the Topic and Event ids already shown.
 * RecommendedTopicsFetchCallback flattens each reply for onFetched, and clicks go to the fragment
 * with lvRecommendedTopics.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ContentGridListView

class RecommendedTopicsCallback(
    val pageSize: Int,
    val fragment: SearchFragment
) : ContentGridListView.Callback {

    override fun fetchContents(fetchedContents: List<Any>, onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit) {

        // IDs of the contents already shown, so the next page leaves them out
        val avoidTopicIds = mutableListOf<String>()
        fetchedContents.forEach {
            // Items of any other type add no id.
            when(it) {
                is Topic -> avoidTopicIds.add(it.id)
                is Event -> avoidTopicIds.add(it.id)
            }
        }

        // Both the comma-joined exclusion ids and a page index are sent, with no date. For
        // example, 24 shown with pageSize 12 gives page 2.
        CarersGardenApiClient.services
            .getFeaturedContentList(avoidTopicIds.joinToString(","), fetchedContents.size / pageSize, pageSize).enqueue(RecommendedTopicsFetchCallback(fetchedContents, onFetched))
        CarersGardenApiClient.hud
    }

    override fun contentOnClick(content: Any) {
        fragment.contentOnClick(fragment.binding.lvRecommendedTopics, content)
    }
}
