/*
 * Checks SplashActivity's start-up choices. With no session it goes to LandingActivity after
 * fetching the config, and with a saved session it goes to MainActivity. Version answers from the
 * backend can either force an update or offer one. The file also checks that push extras on the
 * launch intent are copied into AppData, and that a failed call shows an alert whose OK button
 * retries the start. Each test builds the splash and then reads the next activity start or the
 * dialogs shown.
 */
package com.solralix.carersgarden.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.view.dialog.LeftRightButtonDialog
import com.solralix.carersgarden.view.dialog.OkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Start-up from the launcher activity. */
class SplashActivityTest : AppTest() {

    @Test
    fun withoutSessionRoutesToLandingAfterConfigAndVersion() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(LandingActivity::class.java.name, nextStartedActivity().component!!.className)
        // The config fetched during start is kept in AppData, and its home tabs match the
        // backend's.
        assertEquals(backend.state.config.homeTabs, AppData.appConfig!!.homeTabs)
    }

    @Test
    fun savedLoginRoutesToMainWithTheUser() {
        val user = loggedInUser()

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals(user.id, AppData.user!!.id)
    }

    @Test
    fun forcedUpdateShowsOnlyTheDownloadDialog() {
        // With 9.0.0 as the backend's answer, the splash shows only an OkDialog.
        backend.setVersion("9.0.0")

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        waitUntil { ShadowAlertDialog.getLatestAlertDialog() is OkDialog }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(Intent.ACTION_VIEW, nextStartedActivity().action)
        // Five seconds of looper time pass after the download link opens, and no further start
        // follows, so neither landing nor main is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun optionalUpdateLaterGoesOn() {
        // A two-version answer leads to a LeftRightButtonDialog instead of the single OkDialog.
        backend.setVersion("1.0.0", "1.3.0")

        Robolectric.buildActivity(SplashActivity::class.java).setup()

        waitUntil { ShadowAlertDialog.getLatestAlertDialog() is LeftRightButtonDialog }
        // The right-hand button is "update later".
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LandingActivity::class.java.name, nextStartedActivity().component!!.className)
    }

    @Test
    fun pushExtrasAreKept() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)
            .putExtra("id", "topic-1").putExtra("type", "topic").putExtra("notificationId", "n-1")

        Robolectric.buildActivity(SplashActivity::class.java, intent).setup()

        // The extras are read during setup itself, so they are already in AppData without any
        // waiting.
        assertEquals("topic-1", AppData.pushId)
        assertEquals("topic", AppData.pushType)
        assertTrue(AppData.pushNotificationId == "n-1")
    }

    @Test
    fun failedCallOffersARetryFromTheStart() {
        loggedInUser()
        // Without avatars the stand-in cannot answer the profile: it answers an error.
        val avatars = synchronized(backend.state) { backend.state.avatars.toList().also { backend.state.avatars.clear() } }
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitUntil { splash.supportFragmentManager.findFragmentByTag("AlertBottomSheetFragment")?.view != null }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            synchronized(backend.state) { backend.state.avatars.addAll(avatars) }
            splash.supportFragmentManager.findFragmentByTag("AlertBottomSheetFragment")!!.requireView().findViewById<View>(R.id.tvOk).performClick()
        } finally {
            // Refills only if still empty, so avatars already restored before the tap are not
            // added twice, even when the test fails earlier.
            synchronized(backend.state) { if (backend.state.avatars.isEmpty()) backend.state.avatars.addAll(avatars) }
        }
        // With the avatars back, the retry succeeds and the saved login leads to MainActivity.
        assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
    }
}
