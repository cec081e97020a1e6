/*
 * Flattens one page of topic-or-event entries into a single list of topics and events for
 * onFetched.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.model.response.TopicOrEventResponse
import com.solralix.carersgarden.service.BaseCallback

class RecommendedTopicsFetchCallback(
    private val fetchedContents: List<Any>,
    val onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit
) : BaseCallback<Any>() {

    override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<TopicOrEventResponse>
        val topics: MutableList<Any> = mutableListOf()
        // The lambda parameter shadows the outer response, so inside the loop it refers to one
        // entry.
        response.items.forEach { response ->
            response.topic?.let { topics.add(it) }
            response.event?.let { topics.add(it) }
        }

        // hasMore counts raw entries, not flattened items, so an entry holding both a topic and an
        // event counts once. For example, 10 shown + 10 entries < 25 means more remain.
        onFetched(
            topics,
            fetchedContents.size + response.items.size < response.totalCount
        )
    }
}
