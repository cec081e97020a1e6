/*
 * Hosts the landing and sign-up fragments in a single frame layout. On creation it registers the
 * FCM push token with the backend, loads the avatar list and, when the intent asks for it, shows
 * an account-deleted dialog. If a session token already exists when the avatars arrive, it moves
 * straight to the profile name step. Back presses do nothing on the two success screens, go to the
 * avatar fragment's own back() on that screen, and follow normal handling everywhere else.
 */
package com.solralix.carersgarden.activity

import android.app.AlertDialog
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.fragment.landing.SignUpMobileNumberVerifySuccessFragment
import com.solralix.carersgarden.fragment.landing.SignUpProfileAvatarFragment
import com.solralix.carersgarden.fragment.landing.SignUpProfileNameFragment
import com.solralix.carersgarden.fragment.landing.SignUpProfileSuccessFragment
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.request.NotificationRequest
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.CommonUtils
import com.kaopiz.kprogresshud.KProgressHUD

class LandingActivity : BaseActivity() {
    /**
     * Stays an empty list until getAvatars succeeds, so anything that reads it earlier sees no
     * avatars.
     */
    var avatars = emptyList<Avatar>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_landing)
        apiNotificationRegister()
        // A spinner is shown only when a session token exists, which is the case where the
        // activity moves on to the profile step by itself.
        apiGetAvatars(AppData.sessionToken != null)

        // Requires extras on the launching intent; starting the activity without any throws.
        val extras = intent.extras!!
        if (extras.getBoolean("accountDeleted", false)) {
            AlertDialog.Builder(this).setTitle(R.string.account_deleted_dialog_title)
                .setMessage(R.string.account_deleted_dialog_body)
                .setPositiveButton(R.string.ok, null).show()
        }
    }
    override fun onBackPressed() {
        // last() throws NoSuchElementException if no fragment is attached yet.
        val fragment = supportFragmentManager.fragments.last()
        when (fragment) {
            is SignUpMobileNumberVerifySuccessFragment -> {
            }
            is SignUpProfileSuccessFragment -> {
            }
            is SignUpProfileAvatarFragment -> {
                fragment.back()
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun apiGetAvatars(withHud: Boolean) {
        val call = CarersGardenApiClient.services.getAvatars()
        call.enqueue(object: BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                // Unchecked cast that assumes the response is a list of Avatar.
                this@LandingActivity.avatars = response as List<Avatar>
                if (AppData.sessionToken != null) {
                    addFragment(SignUpProfileNameFragment.newInstance())
                }
            }
        })

        // Creates the shared HUD only if none already exists and the caller asked for one, so a
        // second spinner is never stacked on top.
        if (CarersGardenApiClient.hud == null && withHud) {
            CarersGardenApiClient.hud = KProgressHUD.create(currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }
    private fun apiNotificationRegister() {
        // The request is built inside the success callback, so registration happens only once a
        // token is available.
        CommonUtils.getFcmPushToken(onSuccess = { token ->
            val call = CarersGardenApiClient.services.notificationRegister(
                NotificationRequest("tc", token))
            call.enqueue(object : BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                }
            })
        })
    }

    fun addFragment(fragment: Fragment) {
        addFragment(findViewById<FrameLayout>(R.id.frameLayout).id, fragment)
    }
    fun popToRoot(after: (activity: LandingActivity) -> Unit = { }) {
        // Pops every back stack entry immediately, one at a time, so after() runs with only the
        // root state left.
        while (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStackImmediate()
        }
        after(this)
    }
}
