/*
 * Holds a login reply: the signed-in user's record paired with a session token string. The nested
 * User carries profile fields, lists of related user ids, counters, flags and notification
 * settings, many declared var so they can change after creation.
 */
package com.solralix.carersgarden.model.response

import com.solralix.carersgarden.model.Asset
import com.solralix.carersgarden.model.Avatar

data class LoginResponse(
    val user: User,
    val sessionToken: String
) {
    /**
     * Fields with defaults may be omitted; the four id lists, shouldShowRequestRatingPopup, status
     * and notificationSettings have none and must be supplied.
     */
    data class User (
        val id: String,
        val profileImage: Asset? = null,
        val countryCode: String,
        val mobileNumber: String,
        var nickname: String? = null,
        var name: String? = null,
        var gender: String? = null,
        var avatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon? = null,
        var friendUserIds: List<String>,
        var friendRequestedUserIds: List<String>,
        var blockedUserIds: List<String>,
        var blockedByUserIds: List<String>,
        var admin: Boolean? = false,
        var moderator: Boolean? = false,
        val invitationCode: String? = null,
        val postCount: Int = 0,
        var bookmarkCount: Int = 0,
        var friendCount: Int = 0,
        var followerCount: Int = 0,
        var followingCount: Int = 0,
        var sendbirdAccessToken: String? = null,
        var shouldShowRequestRatingPopup: Boolean,
        var status: String,
        var notificationSettings: List<NotificationSetting>
    )

    /**
     * One named toggle; only enabled is mutable, so id and name stay fixed.
     */
    data class NotificationSetting (
        val id: String,
        val name: String,
        var enabled: Boolean
    )
}
