/*
 * Reports a page of course topics to the grid: the response's items, plus whether the items held
 * and just received together still fall short of totalCount.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback

class CourseFetchCallback(private val fetchedContents: List<Any>,
                          private val onFetched: (List<Any>, Boolean) -> Unit) : BaseCallback<Any>() {
    override fun onAPISuccess(response: Any) {
        with(response as PageableDataResponse<Any>) {
            val hasMore = fetchedContents.size + items.size < totalCount
            this@CourseFetchCallback.onFetched(items, hasMore)
        }
    }
}
