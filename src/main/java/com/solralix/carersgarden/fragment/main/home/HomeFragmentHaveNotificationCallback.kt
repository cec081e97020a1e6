/*
 * Turns a successful notification-check API reply into an EventBus event on the default bus.
 */
package com.solralix.carersgarden.fragment.main.home

import com.solralix.carersgarden.event.UserCheckHaveNotificationEvent
import com.solralix.carersgarden.service.BaseCallback

import org.greenrobot.eventbus.EventBus

class HomeFragmentHaveNotificationCallback : BaseCallback<Any?>() {

    override fun onAPISuccess(response: Any?) {
        // The cast throws unless the response is a non-null Boolean.
        EventBus.getDefault().post(UserCheckHaveNotificationEvent(response as Boolean))
    }
}
