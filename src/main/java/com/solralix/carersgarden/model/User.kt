/*
 * Models a user profile with counters and relationship flags toward the current viewer. Most
 * fields are var so follow, friend, block and mute state can be updated in place.
 */
package com.solralix.carersgarden.model

import com.solralix.carersgarden.common.AppData

data class User(
    val id: String,

    var nickname: String,
    val gender: String,

    val profileImage: Asset? = null,
    var avatar: Avatar.AvatarColor.AvatarColorEmoticon,

    val postCount: Int,
    var bookmarkCount: Int,

    var followerCount: Int,
    var followingCount: Int,
    var friendCount: Int,

    // Follow relationship
    var follower: Boolean = false,
    var followed: Boolean = false,

    var muteNotification: Boolean = false,

    // friend requesting relationship
    var friendRequesting: Boolean = false,
    var friendBeRequesting: Boolean = false,
    var friend: Boolean = false,

    var blocked: Boolean = false,

    var admin: Boolean = false
) {
    /**
     * Compares against AppData.user's id, so this is false whenever no user is stored there.
     */
    val isMe: Boolean
        get() = id == AppData.user?.id
}
