/*
 * Base for the app's activities that pins text to a font scale of 1 and keeps a static reference
 * to the most recently created activity. It offers helpers to build intents that optionally finish
 * the whole task, add fragments onto the back stack, show or hide the keyboard and a progress HUD,
 * and handle an expired session. forceLogout shows a dialog once; confirming it clears the user
 * and session token in AppData and restarts at LandingActivity.
 */
package com.solralix.carersgarden.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.view.dialog.OkDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.kaopiz.kprogresshud.KProgressHUD

open class BaseActivity : AppCompatActivity() {

    private var hud: KProgressHUD? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Set on the first forceLogout and not cleared here, so later calls on the same activity show
     * no second dialog.
     */
    private var showForceLogoutDialog: Boolean = false

    companion object {
        /**
         * Set in onCreate, so reading it before any activity has been created throws.
         */
        lateinit var currentActivity: BaseActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The app's fragments hold what they show in fields that their newInstance sets, so none
        // can be rebuilt by the system after a rotation or a restore; the activity starts again
        // at its first screen instead.
        super.onCreate(null)

        val configuration = resources.configuration
        adjustFontScale(configuration)
        currentActivity = this
    }

    open fun adjustFontScale(configuration: Configuration) {
        // A scale of 1.3 becomes 1.0 with scaledDensity equal to density; a scale of 0.85 is left
        // unchanged by this method.
        if (configuration.fontScale >= 1.0f) {
            configuration.fontScale = 1.0f
            val metrics = resources.displayMetrics
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        newBase?.let {
            // Works on a copy so the incoming context's configuration is not altered.
            val configuration = Configuration(it.resources?.configuration)
            configuration.fontScale = 1.0f
            val context = it.createConfigurationContext(configuration)
            // Also applies the same font override to this activity's own resources, not just the
            // wrapped context.
            applyOverrideConfiguration(configuration)
            super.attachBaseContext(context)
        }
    }

    open fun getChangeActivityIntent(targetActivity: Class<*>, allowBack: Boolean): Intent {
        return getChangeActivityIntent(targetActivity, Bundle(), allowBack)
    }

    /**
     * The current task or activity is finished while the intent is built, so the caller should
     * start it straight after.
     */
    open fun getChangeActivityIntent(targetActivity: Class<*>, extras: Bundle?, allowBack: Boolean): Intent {
        val intent = Intent(this, targetActivity)

        if (!allowBack) {
            try {
                // If finishing the task throws, only this activity is finished.
                finishAffinity()
            } catch (e: RuntimeException) {
                finish()
            }
        }

        // Assigning the flags replaces any others, leaving only the no-animation flag.
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        extras?.let { intent.putExtras(it) }
        return intent
    }

    /**
     * The class's simple name is both the tag and the back stack name, so two fragments of one
     * class share a tag.
     */
    fun addFragment(containerViewId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().apply {
            add(containerViewId, fragment, fragment::class.java.simpleName)
            addToBackStack(fragment::class.java.simpleName)
            commit()
        }
    }

    open fun showKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    open fun hideKeyboard(focusingView: View? = null) {
        // Falls back to whatever view has focus; with none, the keyboard is left as it is.
        val view = focusingView ?: currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Each call creates a new HUD and keeps only the latest in the field for hideHud.
     */
    fun showHud() {
        hud = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
    }

    fun hideHud() {
        hud?.dismiss()
        hud = null
    }

    /**
     * Clears the signed-in state first, then starts the landing screen with back disabled so the
     * current task is finished.
     */
    fun flushUserDataAndShowLanding() {
        AppData.user = null
        AppData.sessionToken = null
        startActivity(getChangeActivityIntent(LandingActivity::class.java, false))
    }

    fun forceLogout() {
        if (!showForceLogoutDialog) {
            showForceLogoutDialog = true
            val dialog = OkDialog.newInstance(this, getString(R.string.dialog_session_expired))
            dialog.setOnClickOkCallback {
                flushUserDataAndShowLanding()
            }
            dialog.show()
        }
    }
}
