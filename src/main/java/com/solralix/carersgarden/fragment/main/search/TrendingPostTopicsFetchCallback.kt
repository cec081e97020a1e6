/*
 * Hands one page of trending post items to onFetched unchanged.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback

class TrendingPostTopicsFetchCallback(
    private val fetchedContents: List<Any>,
    val onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit
) : BaseCallback<Any>() {

    override fun onAPISuccess(response: Any) {
        response as PageableDataResponse<Any>

        // hasMore is true while shown plus received items stay below totalCount: 40 + 20 < 60 is
        // false, which ends paging.
        onFetched(
            response.items,
            fetchedContents.size + response.items.size < response.totalCount
        )
    }
}
