/*
 * Pairs the acting user ID with the target user ID it follows or unfollows.
 */
package com.solralix.carersgarden.event

data class UserFollowUnfollowEvent(
    val userId: String,
    val targetUserId: String
)
