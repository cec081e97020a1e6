/*
 * Click action for a course lesson audio: plays the topic's lesson audio list from the stored
 * index, then logs the click with that audio's title.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicCourseLessonAudio
import com.solralix.carersgarden.utils.AnalyticsUtils

internal class CourseAudioClickAction(private val localTopic: Topic, private val currentAudioIndex: Int, private val topicCourseLessonAudio: TopicCourseLessonAudio) : () -> Unit {
    override fun invoke() {
        // Skipped when no player service instance exists; the analytics call below still runs.
        AudioPlayerService.current?.playAudio(localTopic.courseLessonPlayAudioItems, currentAudioIndex)
        AnalyticsUtils.logTopicCourseLessonAudioClick(localTopic, topicCourseLessonAudio.title)
    }
}
