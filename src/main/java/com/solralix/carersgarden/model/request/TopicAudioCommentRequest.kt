/*
 * Carries an emoji string and an audio recording id that may be null.
 */
package com.solralix.carersgarden.model.request

data class TopicAudioCommentRequest(
    val emoji: String,
    val audioRecordingId: String?
)
