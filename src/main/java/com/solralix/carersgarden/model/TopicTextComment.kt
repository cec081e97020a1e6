/*
 * Models a topic comment with its author, mutable like state, and nested replies of the same type,
 * forming a tree.
 */
package com.solralix.carersgarden.model

import java.util.Date

data class TopicTextComment(
    val id: String,
    val user: User,
    val text: String,

    val createDate: Date,
    var liked: Boolean,
    var likeCount: Int,

    val comments: List<TopicTextComment>,

    var parentCommentId: String? = null,
    var isSubComment: Boolean = false
)
