/*
 * Runs the supplied callback only when Zoom SDK initialization reports success; other error codes
 * and identity-expiry events trigger nothing.
 */
package com.solralix.carersgarden.activity

import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDKInitializeListener

class ZoomSdkInitListener(val callback: () -> Unit) : ZoomSDKInitializeListener {
    override fun onZoomSDKInitializeResult(errorCode: Int, internalErrorCode: Int) {
        if (errorCode == ZoomError.ZOOM_ERROR_SUCCESS) {
            callback()
        }
    }

    override fun onZoomAuthIdentityExpired() {

    }
}
