/*
 * On API success, treats the response as a JWT and initializes the Zoom SDK with it, passing a
 * listener that runs the given callback once initialization succeeds.
 */
package com.solralix.carersgarden.activity

import com.solralix.carersgarden.service.BaseCallback
import us.zoom.sdk.ZoomSDK
import us.zoom.sdk.ZoomSDKInitParams

class ZoomInitCallback(private val activity: MainActivity, private val callback: () -> Unit) : BaseCallback<Any?>() {
    override fun onAPISuccess(response: Any?) {
        val params = ZoomSDKInitParams()
        val jwt = response as String
        params.jwtToken = jwt
        params.domain = "https://zoom.us"
        params.enableLog = true

        val listener = ZoomSdkInitListener(callback)
        ZoomSDK.getInstance().initialize(activity, listener, params)
    }
}
