/*
 * Holds a flattened summary of one topic, with its author, course, playlist and engagement figures
 * in a single immutable record. Two derived members read outside state on every access: the
 * relative time uses the current clock and the ownership check uses the user stored in AppData.
 */
package com.solralix.carersgarden.model

import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.extension.timeBeforeNow
import java.util.Date

/**
 * As a data class, equality and hashing cover every constructor field, so two instances of the
 * same topic id differing only in liked or bookmarked state are unequal.
 */
data class TopicSlim(
    val id: String,
    val slug: String,
    val userId: String,
    val userProfileImageUrl: String?,
    val userAvatarTopGradientColor: String?,
    val userAvatarBottomGradientColor: String?,
    val userAvatarImageUrl: String?,
    val userNickname: String?,
    val type: Topic.Type,
    val title: String,
    val topicBackgroundImageUrl: String?,
    val imageSquareUrl: String?,
    val imageLandscapeUrl: String?,
    val hasAudioRecording: Boolean,
    val courseType: Topic.CourseType?,
    val articleOnlyCourseTopic: Boolean,
    val coursePlayedCount: Int,
    val courseLessonAudioCount: Int,
    val courseLastLessonTitle: String?,
    val courseLastAudioLessonTitle: String?,
    val courseLessonCount: Int,
    val playlistBackgroundUrls: List<String>,
    val playlistViewCount: Int,
    val playlistPlayedCount: Int,
    val playlistCommentCount: Int,
    val playlistTopicCount: Int,
    val sortDate: Date,
    val viewCount: Int,
    val commentCount: Int,
    val likeCount: Int,
    val liked: Boolean,
    val bookmarked: Boolean,
    val pollVoted: Boolean,
    val courseCompleteness: Double

) {

        /**
         * A getter recomputes the text on each read, so it changes as time passes instead of being
         * fixed at construction.
         */
        val formattedCreateDate get() = sortDate.timeBeforeNow()

        /**
         * Returns false when no user is set, since a null id never equals the non-null userId.
         */
        fun isMyTopic() = userId == AppData.user?.id
}
