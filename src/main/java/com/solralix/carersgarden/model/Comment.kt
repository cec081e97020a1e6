/*
 * Represents a comment whose replies nest in comments; the defaults mark it as top-level with no
 * parent.
 */
package com.solralix.carersgarden.model

import java.util.Date

data class Comment(
  val id: String,
  val user: User,
  val text: String,
  val createDate: Date,
  var liked: Boolean,
  var likeCount: Int,
  val comments: List<Comment>,
  var parentCommentId: String? = null,
  var isSubComment:Boolean = false
)
