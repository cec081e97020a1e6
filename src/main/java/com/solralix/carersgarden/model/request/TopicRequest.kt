/*
 * Bundles a title, body, tag list, background id and a nullable audio recording id.
 */
package com.solralix.carersgarden.model.request

data class TopicRequest(
    val title: String,
    val body: String,
    val tags: List<String>,
    val topicBackgroundId: String,
    val audioRecordingId: String?
)
