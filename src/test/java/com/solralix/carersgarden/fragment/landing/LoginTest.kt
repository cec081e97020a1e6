/*
 * Walks the landing screens from the login entry through mobile number and one-time code, against
 * a test backend that keeps each code it sends. askCode taps Login on the landing step and submits
 * a number; verify reads the last code the backend issued for that number and types it, or a
 * changed one. Success is checked by MainActivity being the next started activity and by AppData
 * holding the user. Failure is checked by counting OkDialogs and staying on the current step.
 */
package com.solralix.carersgarden.fragment.landing

import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.SplashActivity
import com.solralix.carersgarden.backend.ERROR_MESSAGES
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.view.dialog.OkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Logging in with a mobile number and the code sent to it. */
class LoginTest : AppTest() {

    /**
     * Counts every OkDialog shown so far, so tests wait for the count to grow by one for each
     * refusal.
     */
    private fun okDialogs() = ShadowDialog.getShownDialogs().count { it is OkDialog }

    /**
     * Eight digits starting with 6: nanoTime % 9999999 lies in 0 to 9999998, so a remainder of
     * 1234567 gives "61234567".
     */
    private fun number() = (60000000 + System.nanoTime() % 9999999).toString()

    private fun askCode(landing: LandingActivity, mobileNumber: String): LoginFragment {
        // Moves from the landing step to LoginFragment and submits the number; the returned
        // fragment lets a test enter another number on the same step.
        landing.step(LandingFragment::class.java).tap(R.id.tvLogin)
        return landing.step(LoginFragment::class.java).apply { enter(R.id.etMobileNumber, mobileNumber); tap(R.id.tvLogin) }
    }

    /** Enters the code sent to the number, or what wrong makes of it. */
    private fun verify(landing: LandingActivity, mobileNumber: String, wrong: (String) -> String = { it }) {
        val step = landing.step(LoginVerifyFragment::class.java)
        // lastOtp is the latest code sent to that number; the !! fails the test if none was sent.
        step.enter(R.id.etPin, wrong(backend.lastOtp(mobileNumber)!!))
        step.tap(R.id.tvVerify)
    }

    @Test
    fun memberLogsInWithTheCodeSentToTheNumber() {
        val user = backend.addUser("Member" + System.nanoTime() % 100000, number())
        val landing = startLanding()
        askCode(landing, user.mobileNumber)
        verify(landing, user.mobileNumber)

        assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals(user.id, AppData.user!!.id)
    }

    @Test
    fun rotatingOnTheCodeStepStartsTheLandingAgain() {
        val user = backend.addUser("Member" + System.nanoTime() % 100000, number())
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val controller = launch<LandingActivity>(nextStartedActivity())
        askCode(controller.get(), user.mobileNumber)
        // Confirms the code step was reached before rotating.
        controller.get().step(LoginVerifyFragment::class.java)

        // recreate destroys and rebuilds the activity as a rotation does; the flow is expected to
        // start again at the landing step, so the code is asked for again.
        controller.recreate()
        askCode(controller.get(), user.mobileNumber)
        verify(controller.get(), user.mobileNumber)
        assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
    }

    @Test
    fun leavingBeforeTheCodeIsSentStaysOnTheLanding() {
        val user = backend.addUser("Member" + System.nanoTime() % 100000, number())
        val landing = startLanding()
        askCode(landing, user.mobileNumber)
        // Back is pressed while the code request may still be pending; after settleCalls the
        // landing step must still be shown.
        landing.onBackPressed()
        settleCalls()
        landing.step(LandingFragment::class.java)
    }

    @Test
    fun unknownNumberAndWrongCodeAreRefused() {
        val landing = startLanding()
        val login = askCode(landing, number())
        // An unknown number gives one OkDialog and keeps the same LoginFragment instance on
        // screen.
        waitUntil { okDialogs() == 1 }
        assertSame(login, landing.step(LoginFragment::class.java))

        val user = backend.addUser("Member" + System.nanoTime() % 100000, number())
        login.enter(R.id.etMobileNumber, user.mobileNumber)
        login.tap(R.id.tvLogin)
        // Turns the real code into a wrong one: any code other than 000000 becomes 000000, and
        // 000000 becomes 111111.
        verify(landing, user.mobileNumber) { if (it == "000000") "111111" else "000000" }
        waitUntil { okDialogs() == 2 }
        assertEquals(ERROR_MESSAGES["UserOtpInvalidException"], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // A refused code leaves no session token and keeps the code step in place.
        assertNull(AppData.sessionToken)
        landing.step(LoginVerifyFragment::class.java)
    }

    @Test
    fun userWithoutProfileGoesOnToTheProfileSetUp() {
        val mobileNumber = number()
        // Added straight to backend.state under its lock, not through backend.addUser; this user
        // is expected to come back with status Pending and be sent to profile set-up.
        synchronized(backend.state) { backend.state.addUser("852", mobileNumber) }
        val landing = startLanding()
        askCode(landing, mobileNumber)
        verify(landing, mobileNumber)

        landing.step(SignUpProfileNameFragment::class.java)
        assertEquals("Pending", AppData.user!!.status)
    }
}
