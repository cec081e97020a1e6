/*
 * Passes a successful hashtag search response to the supplied handler, after casting the untyped
 * result to PageableDataResponse.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.response.PageableDataResponse
import com.solralix.carersgarden.service.BaseCallback

class SearchFragmentApiSearchHashtagListCallback(
    private val handler: (PageableDataResponse<*>) -> Unit
) : BaseCallback<Any?>() {
    override fun onAPISuccess(response: Any?) {
        handler(response as PageableDataResponse<*>)
    }
}
