package com.solralix.carersgarden.model

/**
 * Represents audio recording data object
 *
 * @property id Audio recording id
 * @property url Audio recording url
 * @property length Audio recording length
 * @property playedCount Audio recording played count
 * @property played Audio recording is played
 */
data class AudioRecording(
        val id: String,
        val url: String,
        val length: Double,
        var playedCount: Int,
        var played: Boolean)
