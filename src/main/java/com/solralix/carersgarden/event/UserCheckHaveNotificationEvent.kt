/*
 * Holds one flag telling whether the user has any notification.
 */
package com.solralix.carersgarden.event

data class UserCheckHaveNotificationEvent(
    val haveNotification: Boolean
)
