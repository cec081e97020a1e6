/*
 * Shared success handler for accepting and declining a friend request. Both aliases post the same
 * argument-free event, so subscribers reload without knowing which answer was given.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.event.UserFriendRequestAcceptedOrDeclinedEvent
import org.greenrobot.eventbus.EventBus

/**
 * Lets the friend request list reload once the server has handled the request.
 */
class ApiUserRequestAnsweredCallback : ApiIgnoredResultCallback() {
    override fun onAPISuccess(response: Any?) {
        EventBus.getDefault().post(UserFriendRequestAcceptedOrDeclinedEvent())
    }
}

typealias ApiUserRequestAcceptCallback = ApiUserRequestAnsweredCallback
typealias ApiUserRequestDeclineCallback = ApiUserRequestAnsweredCallback
