/*
 * Pairs a language string with an fcmPushToken string, both required and non-null.
 */
package com.solralix.carersgarden.model.request

data class NotificationRequest(
    val language: String,
    val fcmPushToken: String
)
