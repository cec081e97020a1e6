package us.zoom.zapp.ipc.aidl

import android.app.Service
import android.content.Intent
import android.os.IBinder
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.ZappInfoBinder

/**
 * Bound service that returns the binder held in its field, taken from ZappInfoBinder.instance, for
 * every bind request.
 */
class ZappInfoService : Service() {
    companion object {
        private const val TAG = "ZappInfoService"
    }

    private val binder = ZappInfoBinder.instance

    override fun onBind(intent: Intent?): IBinder? {
        ZMLog.i(TAG, "onBind")
        return binder
    }
}
