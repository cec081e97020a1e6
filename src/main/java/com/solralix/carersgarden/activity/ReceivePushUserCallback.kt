/*
 * Singleton handler. When MainActivity.current is null, the navigation is skipped and nothing else
 * happens.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.model.User

/**
 * Opens the profile of the user a push notification points to.
 */
object ReceivePushUserCallback : (User) -> Unit {
    override fun invoke(user: User) {
        MainActivity.current?.navigateToUserProfile(user)
    }
}
