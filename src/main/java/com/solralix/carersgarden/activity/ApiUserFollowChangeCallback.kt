/*
 * Success handler shared by follow and unfollow. Both post the same event type carrying the
 * logged-in user's id and the target user's id.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.event.UserFollowUnfollowEvent
import com.solralix.carersgarden.model.User
import org.greenrobot.eventbus.EventBus

/**
 * Tells the follower and following lists that the logged-in user's follow of user changed.
 */
class ApiUserFollowChangeCallback(private val user: User) : ApiIgnoredResultCallback() {
    override fun onAPISuccess(response: Any?) {
        // If no login user is stored, no event is posted.
        AppData.user?.let { loginUser ->
            EventBus.getDefault().post(UserFollowUnfollowEvent(loginUser.id, user.id))
        }
    }
}

typealias ApiUserFollowCallback = ApiUserFollowChangeCallback
typealias ApiUserUnfollowCallback = ApiUserFollowChangeCallback
