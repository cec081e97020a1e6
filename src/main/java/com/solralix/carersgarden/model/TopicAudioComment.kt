/*
 * Holds one user's audio recording comment with an emoji, creation date and a mutable playing
 * flag.
 */
package com.solralix.carersgarden.model

import java.util.Date

data class TopicAudioComment (
    val id:String,
    val user:User,
    val audioRecording: AudioRecording,
    val emoji: String,
    val createDate: Date,
    var isPlaying: Boolean = false
)
