/*
 * Registers the given push token with Sendbird for the current user and discards the completion
 * result.
 */
package com.solralix.carersgarden.activity

import com.sendbird.android.SendBird

object MainActivityChannelPushTokenRegistrar : (String) -> Unit {
    override fun invoke(fcmPushToken: String) {
        SendBird.registerPushTokenForCurrentUser(fcmPushToken) { _, _ -> }
    }
}
