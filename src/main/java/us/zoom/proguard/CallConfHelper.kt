/*
 * Lazily takes the application context from the meeting module service, builds a provider URI from
 * its package name, and asks that provider to show an app by id. ensureInitialized retries setup
 * on each call until a context exists, so showApp returns quietly while the service is missing.
 * Provider errors are logged, not rethrown.
 */
package us.zoom.proguard

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import us.zoom.core.helper.ZMLog
import us.zoom.module.api.meeting.IZmMeetingService

object CallConfHelper {
    private const val CALL_CONF_TAG = "ZmIPCProviderCallConf"

    private var appContext: Context? = null

    private var callConfAuthority: String? = null

    private var callConfUri: Uri? = null

    fun initCallConf() {
        ModuleServiceManager.getInstance().getService(IZmMeetingService::class.java)?.run {
            appContext = applicationContext
            callConfAuthority = "${appContext?.packageName}.callconf"
            callConfUri = Uri.parse("content://${callConfAuthority}")
        }
    }

    fun showApp(appId: String?, flag: Boolean) {
        with(ensureInitialized()) {
            if (!this) {
                return
            }
            // appContext is non-null here because ensureInitialized just returned true.
            val resolver: ContentResolver? = appContext!!.contentResolver
            if (resolver == null) {
                ZMLog.e(CALL_CONF_TAG, "showAppByAppId: content resolve is null.")
                return
            }
            try {
                callConfUri?.apply {
                    resolver.call(this, "showAppByAppId", appId, null)
                }
            } catch (t: Throwable) {
                ZMLog.e(CALL_CONF_TAG, "showAppByAppId failed.")
            }
        }
    }

    private fun ensureInitialized(): Boolean {
        if (null == appContext) {
            initCallConf()
        }

        return null != appContext
    }
}
