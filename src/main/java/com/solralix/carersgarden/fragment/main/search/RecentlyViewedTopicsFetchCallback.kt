/*
 * Reports a page of recently viewed TopicSlim items and makes llRecentlyViewedTopics visible once
 * the server reports any.
 */
package com.solralix.carersgarden.fragment.main.search

import android.view.View
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback

class RecentlyViewedTopicsFetchCallback(
    private val fetchedContents: List<Any>,
    val onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit,
    private val fragment: SearchFragment
) : BaseCallback<Any>() {

    override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<TopicSlim>

        onFetched(
            response.items,
            fetchedContents.size + response.items.size < response.totalCount
        )
        // This runs after onFetched. With totalCount zero the visibility is left as it was, and
        // nothing here ever hides the section.
        if (response.totalCount > 0)
            fragment.binding.llRecentlyViewedTopics.visibility = View.VISIBLE
    }
}
