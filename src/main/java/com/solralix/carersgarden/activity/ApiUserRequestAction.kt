/*
 * Posts two UserUpdatedEvents in order: the logged-in user's at once, and the requested user's
 * after apiGetUser returns.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.event.UserUpdatedEvent
import com.solralix.carersgarden.model.User
import org.greenrobot.eventbus.EventBus

/**
 * Runs after a friend request was sent and the logged-in profile reloaded: reloads the requested
 * user too, and tells the screens showing either of them.
 */
class ApiUserRequestAction(private val activity: MainActivity, private val user: User) : () -> Unit {
    override fun invoke() {
        // Skipped when no user is stored, but the refetch below still runs.
        AppData.user?.let { loginUser ->
            EventBus.getDefault().post(UserUpdatedEvent(loginUser.id))
        }
        // This event uses the id of the refetched user and is posted from apiGetUser's callback.
        activity.apiGetUser(user.id) { updatedUser ->
            EventBus.getDefault().post(UserUpdatedEvent(updatedUser.id))
        }
    }
}
