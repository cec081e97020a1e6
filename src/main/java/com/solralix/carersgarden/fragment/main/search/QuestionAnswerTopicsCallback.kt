/*
 * Pages the topics for one fixed hashtag by requesting the page after those already shown.
 * QuestionAnswerTopicsFetchCallback reports each page, and clicks go to the fragment with
 * lvQuestionAnswerTopics.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ContentGridListView

class QuestionAnswerTopicsCallback(
    private val pageSize: Int,
    private val fragment: SearchFragment
) : ContentGridListView.Callback {

    override fun fetchContents(fetchedContents: List<Any>, onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit) {
        // The hashtag is a fixed literal. The page index is the shown count over pageSize, so 30
        // shown with pageSize 15 requests page 2.
        CarersGardenApiClient.services
            .getHashtagTopicListSlim("問答", fetchedContents.size / pageSize, pageSize)
            .enqueue(QuestionAnswerTopicsFetchCallback(fetchedContents, onFetched))
        CarersGardenApiClient.hud
    }

    override fun contentOnClick(content: Any) {
        fragment.contentOnClick(fragment.binding.lvQuestionAnswerTopics, content)
    }
}
