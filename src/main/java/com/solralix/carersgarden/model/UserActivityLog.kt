/*
 * Records one activity by a user with its kind and date; topic and event are both nullable, so
 * readers must check them.
 */
package com.solralix.carersgarden.model

import java.util.Date

data class UserActivityLog (
    val user: User,

    val type: Type,
    val topic: Topic?,
    val event: Event?,
    val createDate: Date
) {

    enum class Type {
        AdminTopicCreated,
        UserJoined,
        UserFollowed,

        TopicCreated,
        TopicLiked,
        TopicTextComment,
        TopicTextCommentLike,

        EventReminder,
        EventCommentLike
    }
}
