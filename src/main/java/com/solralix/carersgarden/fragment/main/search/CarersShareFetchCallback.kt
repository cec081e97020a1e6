/*
 * Handles one paged response by reporting its items and whether the items already held plus these
 * still fall short of totalCount, for example 20 held plus 10 new against 35 gives true.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback

class CarersShareFetchCallback(private val fetchedContents: List<Any>,
                               private val onFetched: (List<Any>, Boolean) -> Unit) : BaseCallback<Any>() {
    override fun onAPISuccess(response: Any) {
        with(response as PageableDataResponse<Any>) {
            val hasMore = fetchedContents.size + items.size < totalCount
            this@CarersShareFetchCallback.onFetched(items, hasMore)
        }
    }
}
