/*
 * Models a feed topic (post, poll, course or playlist) and derives display values from its fields.
 * The image URL getters fall back from specific assets to the topic background, and then to an
 * empty string. The course getters flatten every lesson's audios to build player items, a
 * completeness percentage and a total play count. They recompute on each access and cache nothing.
 * Counters and flags such as likes and bookmarks are vars and can be changed in place.
 */
package com.solralix.carersgarden.model

import com.solralix.carersgarden.extension.timeBeforeNow
import com.solralix.carersgarden.model.local.PlayerAudioItem
import com.solralix.carersgarden.utils.LogUtils
import java.util.Date

data class Topic(
    val id: String,
    val slug: String,
    val user: User,
    val type: Type,
    val title: String,
    val body: String,
    val moduleBody: TopicModuleBody? = null,
    val youtubeVideoIdTop: String? = null,
    val youtubeVideoIdBottom: String? = null,
    val topicBackground: TopicBackground?,
    val imageSquare: Asset?,
    val imageLandscape: Asset?,
    val audioRecording: AudioRecording?,
    val pollOptions: List<TopicPollOption>?,
    val courseType: CourseType?,
    val courseLessons: List<TopicCourseLesson>?,
    var viewCount: Int,
    var commentCount: Int,
    var likeCount: Int,
    var liked: Boolean,
    var bookmarked: Boolean,
    var pollVoted: Boolean,
    var hashtags: List<String>,
    val publishDate: Date,
    val sortDate: Date,
    var playlistBackgrounds: List<Asset>?,
    val playlistTopicCount: Int?,
    val playlistPlayedCount: Int?,
    val playlistViewCount: Int?,
    val playlistCommentCount: Int?,
    val reportable: Boolean
) {
    enum class Type {
        POST, POLL, COURSE, PLAYLIST
    }

    enum class CourseType {
        ToBeContinued, Completed
    }

    /**
     * Declared in the class body, so this and topics are left out of the generated equals,
     * hashCode, toString and copy.
     */
    var autoPlay: Boolean = false

    var topics: List<Topic>? = null

    val isCourseToBeContinued: Boolean
        get() = courseType == CourseType.ToBeContinued

    /**
     * Builds the full lesson audio item list only to count it. Non-course types always give false.
     */
    val isArticleOnlyTopic: Boolean
        get() = type == Type.COURSE && courseLessonPlayAudioItems.count() == 0

    /**
     * Logs the chosen asset's url and size, with 0 when size is null. An empty string means no
     * image is available.
     */
    val imageSquareUrl: String get() {
        if (imageSquare !== null) {
            LogUtils.log("ImageSize - ${imageSquare.url} - ${imageSquare.size ?: 0}")
            return imageSquare.url
        } else if (topicBackground !== null) {
            LogUtils.log("ImageSize - ${topicBackground.image.url} - ${topicBackground.image.size ?: 0}")
            return topicBackground.image.url
        }
        return ""
    }

    /**
     * Tries landscape, then square, then background image. Unlike the square getter, it does not
     * log.
     */
    val imageLandscapeUrl: String get() {
        if (imageLandscape !== null) {
            return imageLandscape.url
        } else if (imageSquare !== null) {
            return imageSquare.url
        } else if (topicBackground !== null) {
            return topicBackground.image.url
        }

        return ""
    }

    /**
     * Uses sortDate, not publishDate.
     */
    val formattedPublishDate: String
        get() = sortDate.timeBeforeNow()

    val courseLessonPlayAudioItems: List<PlayerAudioItem>
        get() {
            // Null courseLessons gives an empty list. Each item pairs one audio with its lesson's
            // square image and this topic's title.
            return (courseLessons ?: listOf()).flatMap { lesson ->
                lesson.audios.map { audio ->
                    PlayerAudioItem(
                        "topic-course-lesson-audio",
                        lesson.imageSquare.url,
                        audio.title,
                        title,
                        this,
                        null,
                        audio,
                        null
                    )
                }
            }
        }

    val courseCompletenessPercentage: Int
        get() {
            val allAudios = (courseLessons ?: listOf()).flatMap { lesson ->
                lesson.audios
            }
            val allAudiosCount = allAudios.size
            val allPlayedAudiosCount = allAudios.filter { audio ->
                audio.audioRecording.played
            }.size
            // Truncates toward zero, so 3 played of 8 gives 37.5, which becomes 37. A course with
            // no audios gives 0.
            return if (allAudiosCount > 0)
                ((allPlayedAudiosCount.toFloat() / allAudiosCount.toFloat()) * 100F).toInt()
            else 0
        }

    val lessonAudioPlayedCount: Int
        get() {
            var count = 0
            // Sums playedCount across all audios, so replays add up. Null courseLessons gives 0.
            courseLessons?.forEach { lesson ->
                lesson.audios.forEach { audio ->
                    count += audio.audioRecording.playedCount
                }
            }
            return count
        }
}
