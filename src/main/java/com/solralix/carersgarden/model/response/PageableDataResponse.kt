/*
 * Holds a list of items of any type together with an integer total count.
 */
package com.solralix.carersgarden.model.response

data class PageableDataResponse<T> (
        val items: List<T>,
        val totalCount: Int
)
