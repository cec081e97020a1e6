/*
 * Holds a lesson audio's recording, title, sequence and optional publish date with a
 * same-as-course flag.
 */
package com.solralix.carersgarden.model

import java.util.Date

data class TopicCourseLessonAudio(
    val id: String,
    var title: String,
    var publishDateSameAsCourse: Boolean,
    var publishDate:  Date?,
    val audioRecording: AudioRecording,
    var sequence: Int)
