/*
 * Singleton function object that is invoked with a push token. Each call sends one bind request
 * and drops the response.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.model.request.NotificationRequest
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue

/**
 * Binds the device's push token to the logged-in user.
 */
object ApiNotificationBindAction : (String) -> Unit {
    override fun invoke(fcmPushToken: String) {
        // A fresh callback is made for each call, and nothing here retries if sending fails.
        CarersGardenApiClient.services.notificationBind(NotificationRequest("tc", fcmPushToken))
            .enqueue(ApiIgnoredResultCallback())
    }
}
