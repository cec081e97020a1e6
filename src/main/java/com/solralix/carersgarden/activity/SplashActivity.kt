/*
 * Runs the startup sequence as chained async requests. It loads the app config, then checks the
 * app version against the server's update thresholds. It then either blocks on a forced update,
 * offers an optional one, or routes by session to the landing or main screen. Each success starts
 * the next step, and every failure shows a retry sheet that restarts from the config request.
 * Push-notification extras from the launching intent are copied into AppData, and each request
 * step creates the shared progress HUD on CarersGardenApiClient if none exists yet.
 */
package com.solralix.carersgarden.activity

import android.os.Bundle
import android.os.Handler
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.ActivitySplashBinding
import com.solralix.carersgarden.extension.openAsUrl
import com.solralix.carersgarden.model.AppConfig
import com.solralix.carersgarden.model.AppVersion
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AppSignatureUtils
import com.solralix.carersgarden.view.dialog.AlertBottomSheetFragment
import com.solralix.carersgarden.view.dialog.LeftRightButtonDialog
import com.solralix.carersgarden.view.dialog.OkDialog
import com.kaopiz.kprogresshud.KProgressHUD

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only queues the first request, so the intent extras below are copied before any response
        // is handled.
        apiGetAppConfig()
        if (intent.extras != null) {
            val bundle = intent.extras
            // Only the notificationId, id and type keys are copied, and other keys are ignored;
            // Bundle.getString yields null for a value that isn't a String.
            for (key in bundle!!.keySet()) {
                if (key != null) {
                    when (key) {
                        "notificationId" -> AppData.pushNotificationId = bundle.getString(key)
                        "id" -> AppData.pushId = bundle.getString(key)
                        "type" -> AppData.pushType = bundle.getString(key)
                    }
                }
            }
        }
        AppSignatureUtils(this).appSignatures
    }

    fun apiGetAppConfig() {
        CarersGardenApiClient.services.getAppConfig().enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                // The cast assumes the callback delivers an AppConfig, and any other type throws
                // ClassCastException.
                val appConfig = response as AppConfig
                AppData.appConfig = appConfig
                // The version check starts only after the config has been stored in AppData.
                apiGetAppVersion()
            }

            override fun onAPIFailure(message: String, errorClass: String?) {
                // Retry calls apiGetAppConfig, so the whole chain starts again from the config
                // request.
                AlertBottomSheetFragment.show(
                    supportFragmentManager,
                    getString(R.string.dialog_server_connection_error_2),
                    R.drawable.graphic_alert_network_error,
                    getString(R.string.retry)
                ) { apiGetAppConfig() }
            }
        })
        // The HUD is created only when none is shared yet, so a later step reuses one that is
        // already showing; it is set up after the request is queued.
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(currentActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun apiGetAppVersion() {
        CarersGardenApiClient.services.getAppVersion().enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                val version = response as AppVersion
                val forceUpdateVersion = version.forceUpdateVersion
                val forceUpdateMessage = version.forceUpdateMessage
                val optionalUpdateVersion = version.optionalUpdateVersion
                val optionalUpdateMessage = version.optionalUpdateMessage
                val downloadUrl = version.downloadUrl
                // The current version is a fixed string. For example, a server force version of
                // 1.3.0 against 1.2.5 gives true, and 1.2.5 against 1.2.5 gives false.
                val needForceUpdate = checkNeedUpdate("1.2.5", forceUpdateVersion)
                val needOptionalUpdate = checkNeedUpdate("1.2.5", optionalUpdateVersion)
                // A forced update takes priority over an optional one. Its OK action only opens
                // the download URL and never calls init, so startup does not continue past this
                // dialog.
                if (needForceUpdate) {
                    val dialog = OkDialog.newInstance(this@SplashActivity, forceUpdateMessage)
                    dialog.onClickOkCallback = { downloadUrl.openAsUrl(this@SplashActivity) }
                    dialog.show()
                } else if (needOptionalUpdate) {
                    // The lambda before the trailing one opens the download URL, and the trailing
                    // lambda continues startup through init.
                    LeftRightButtonDialog.show(
                        this@SplashActivity,
                        optionalUpdateMessage,
                        getString(R.string.update_now),
                        getString(R.string.update_later),
                        { downloadUrl.openAsUrl(this@SplashActivity) }
                    ) { init() }
                } else {
                    // When no update is needed, routing happens after a 1500 ms delay posted on
                    // the current thread's looper.
                    Handler().postDelayed({ init() }, 1500)
                }
            }

            // A failure of the version request also restarts from the config request, so the
            // config is fetched again before the version check.
            override fun onAPIFailure(message: String, errorClass: String?) {
                AlertBottomSheetFragment.show(
                    supportFragmentManager,
                    getString(R.string.dialog_server_connection_error_2),
                    R.drawable.graphic_alert_network_error,
                    getString(R.string.retry)
                ) { apiGetAppConfig() }
            }
        })
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(currentActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    // Compares "major.minor.patch" versions; true when the server version is newer.
    private fun checkNeedUpdate(appVersion: String, serverVersion: String): Boolean {
        val ai = appVersion.split(".")
        val ai2 = serverVersion.split(".")
        // Any version that does not split into exactly three parts yields false, meaning no
        // update. A non-numeric part makes toInt throw NumberFormatException.
        if (ai2.size != 3 || ai.size != 3) return false
        // Compares the major, then the minor, then the patch number. For example, server 1.3.0
        // against app 1.2.5 has equal majors and minor 3 > 2, so it gives true.
        return if (ai2[0].toInt() > ai[0].toInt()) {
            true
        } else if (ai2[0].toInt() == ai[0].toInt() && ai2[1].toInt() > ai[1].toInt()) {
            true
        } else {
            // The patch is compared only when the major and minor match. Server 1.2.4 against
            // 1.2.5 gives false, and a lower major such as 0.9.9 also gives false.
            ai2[0].toInt() == ai[0].toInt()
                    && ai2[1].toInt() == ai[1].toInt()
                    && ai2[2].toInt() > ai[2].toInt()
        }
    }

    private fun apiGetUser() {
        CarersGardenApiClient.services.getMyProfile().enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                // The cast assumes the profile response is a LoginResponse.User, which is stored
                // in AppData before routing.
                val user = response as LoginResponse.User
                AppData.user = user
                // Any status other than exactly "Active" routes to the landing screen instead of
                // the main screen.
                if (user.status != "Active") navigateToLanding() else navigateToMain()
            }

            // A profile failure restarts the whole chain from the config request, not just the
            // profile request.
            override fun onAPIFailure(message: String, errorClass: String?) {
                AlertBottomSheetFragment.show(
                    supportFragmentManager,
                    getString(R.string.dialog_server_connection_error_2),
                    R.drawable.graphic_alert_network_error,
                    getString(R.string.retry)
                ) { apiGetAppConfig() }
            }
        })
        if (CarersGardenApiClient.hud == null) {
            CarersGardenApiClient.hud = KProgressHUD.create(currentActivity).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    fun init() {
        // With a stored session token, the profile is fetched first to decide the screen; without
        // one, the landing screen opens directly.
        if (AppData.sessionToken != null) {
            apiGetUser()
        } else {
            navigateToLanding()
        }
    }

    private fun navigateToLanding() {
        startActivity(getChangeActivityIntent(LandingActivity::class.java, false))
    }

    private fun navigateToMain() {
        startActivity(getChangeActivityIntent(MainActivity::class.java, false))
    }
}
