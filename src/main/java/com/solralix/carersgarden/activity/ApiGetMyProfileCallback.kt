/*
 * Success handler for fetching the logged-in user's own profile.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback

/**
 * Stores the fetched profile as the logged-in user, then runs the callback.
 */
class ApiGetMyProfileCallback(private val callback: () -> Unit) : BaseCallback<LoginResponse.User>() {
    override fun onAPISuccess(response: LoginResponse.User) {
        // Stored before the callback runs, so the callback already reads the new profile from
        // AppData.user.
        AppData.user = response
        callback()
    }
}
