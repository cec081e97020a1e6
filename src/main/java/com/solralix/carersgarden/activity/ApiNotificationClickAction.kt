/*
 * Function object built for one notification. notificationId is fixed at construction, so an
 * instance always reports the same notification, and the response is ignored.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue

/**
 * Reports that the notification was opened; runs once the push token is known.
 */
class ApiNotificationClickAction(private val notificationId: String) : (String) -> Unit {
    override fun invoke(fcmPushToken: String) {
        CarersGardenApiClient.services.notificationClick(notificationId)
            .enqueue(ApiIgnoredResultCallback())
    }
}
