/*
 * Holds comment text plus an optional eventCommentId that defaults to null when omitted.
 */
package com.solralix.carersgarden.model.request

data class EventCommentRequest(
    val eventCommentId: String? = null,
    val text: String
)
