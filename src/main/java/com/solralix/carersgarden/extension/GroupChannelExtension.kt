package com.solralix.carersgarden.extension

import com.solralix.carersgarden.common.AppData
import com.sendbird.android.GroupChannel
import com.sendbird.android.Member

/**
 * A distinct group channel that is **not** a supergroup, **not** public, and only has 2 members,
 * where the other member is not the "花園管理員" account.
 */
fun GroupChannel.isOneToOne() =
    !this.isSuper &&
            !this.isPublic &&
            this.isDistinct &&
            this.memberCount == 2 &&
            this.members
                .firstOrNull { it.nickname != AppData.user?.nickname }
                ?.nickname != "花園管理員"

/**
 * For a distinct group channel that is **not** a supergroup, **not** public, and only has 2 members,
 * returns the user ID of the other member.
 */
fun GroupChannel.getOneToOneUserId(): String? {
    // Unlike isOneToOne, this does not exclude the 花園管理員 member.
    if (!this.isSuper && !this.isPublic && this.isDistinct && this.memberCount == 2) {
        // Matches by nickname, not ID; if AppData.user is null, any member with a nickname
        // matches.
        val user =
            this.members.firstOrNull { it.nickname != AppData.user?.nickname }
        return user?.userId
    }
    // Null for any channel failing the checks.
    return null
}
