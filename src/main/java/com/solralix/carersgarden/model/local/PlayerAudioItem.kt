/*
 * Describes one item for the audio player; the type string selects which optional topic, comment
 * or lesson-audio field supplies the data and the recording. getData and audioRecording switch on
 * type in the same way, and audioUrl reads from that recording.
 */
package com.solralix.carersgarden.model.local

import com.solralix.carersgarden.model.AudioRecording
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicAudioComment
import com.solralix.carersgarden.model.TopicCourseLessonAudio

data class PlayerAudioItem(
    val type: String,
    val imageUrl: String,
    val title: String,
    val description: String,
    val topic: Topic? = null,
    val topicAudioComment: TopicAudioComment? = null,
    val topicCourseLessonAudio: TopicCourseLessonAudio? = null,
    val topicPlaylist: Topic? = null

) {

    /**
     * These are the valid values for type; any other string makes both getData and audioRecording
     * return null.
     */
    companion object {
        const val TypeTopicAudioComment = "topic-audio-comment"
        const val TypeTopic             = "topic"
        const val TypeTopicCourseLessonAudio = "topic-course-lesson-audio"
    }


    /**
     * Returns the field chosen by type as Any?; for example, type "topic" returns topic even if
     * topicAudioComment is also set.
     */
    fun getData(): Any? {
        when (type) {
            TypeTopicAudioComment -> {
                return topicAudioComment
            }
            TypeTopic -> {
                return topic
            }
            TypeTopicCourseLessonAudio -> {
                return topicCourseLessonAudio
            }
        }
        return null
    }

    /**
     * Computed on each access; it is null when type is unknown or the matching field is null.
     */
    val audioRecording: AudioRecording?
        get() {
            when (type) {
                TypeTopicAudioComment -> {
                    return topicAudioComment?.audioRecording
                }
                TypeTopic -> {
                    return topic?.audioRecording
                }
                TypeTopicCourseLessonAudio -> {
                    return topicCourseLessonAudio?.audioRecording
                }
            }
            return null
        }
    val audioUrl: String? get() {
        return audioRecording?.url
    }




}
