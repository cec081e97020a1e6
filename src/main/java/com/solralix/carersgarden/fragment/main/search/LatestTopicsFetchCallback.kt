/*
 * Flattens a list of topic-or-event entries for onFetched, adding each entry's topic and then its
 * event when present.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.response.TopicOrEventResponse
import com.solralix.carersgarden.service.BaseCallback

class LatestTopicsFetchCallback(
    val onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit
) : BaseCallback<Any>() {

    override fun onAPISuccess(response: Any) {
        response as List<TopicOrEventResponse>
        val topics: MutableList<Any> = mutableListOf()
        response.forEach {
            it.topic?.let { topic -> topics.add(topic) }
            it.event?.let { event -> topics.add(event) }
        }

        // More is reported whenever the reply had entries, even if none held a topic or event.
        onFetched(topics, response.isNotEmpty())
    }
}
