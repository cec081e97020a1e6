/*
 * Holds comment text, and the comment id defaults to null when it is left out.
 */
package com.solralix.carersgarden.model.request

data class TopicTextCommentRequest(
    val topicTextCommentId: String? = null,
    val text: String
)
