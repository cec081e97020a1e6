/*
 * Hands a push token to Sendbird for the current user and ignores the outcome.
 */
package com.solralix.carersgarden.activity

import com.sendbird.android.SendBird

object MainActivityPushTokenRegistrar : (String) -> Unit {
    override fun invoke(fcmPushToken: String) {
        SendBird.registerPushTokenForCurrentUser(fcmPushToken) { _, _ -> }
    }
}
