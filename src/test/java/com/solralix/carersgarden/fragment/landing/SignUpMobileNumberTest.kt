/*
 * Drives sign-up from the landing screen: an inviter's code, a mobile number checked against the
 * chosen region, the one-time code, and the first profile step. The code arrives either as an
 * SmsRetriever broadcast or is typed in from backend.lastOtp. Tests also check that bad invitation
 * codes, numbers of the wrong length, numbers already signed up, and wrong or short codes all stop
 * the flow. A region picked in the sheet is sent with the code request.
 */
package com.solralix.carersgarden.fragment.landing

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.backend.ERROR_MESSAGES
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.view.dialog.AlertBottomSheetFragment
import com.solralix.carersgarden.view.dialog.OkDialog
import com.solralix.carersgarden.view.dialog.RegionCodeSelectBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** Sign-up with a mobile number, from the landing screen to the profile's first step. */
class SignUpMobileNumberTest : AppTest() {

    private fun okDialogs() = ShadowDialog.getShownDialogs().count { it is OkDialog }

    /**
     * Waits a fixed stretch of wall-clock time while pumping the looper. It backs checks that
     * something did not happen.
     */
    private fun pause(ms: Long = 300) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() > end }
    }

    private fun mobileStep(landing: LandingActivity): SignUpMobileNumberFragment {
        // Each call adds a new inviter with the number 59990000, whose invitation code opens the
        // mobile number step.
        val inviter = backend.addUser("Inviter" + System.nanoTime() % 100000, "59990000")
        landing.step(LandingFragment::class.java).tap(R.id.tvSignUp)
        landing.step(InvitationCodeFragment::class.java).apply { enter(R.id.etInvitationCode, inviter.invitationCode); tap(R.id.tvSubmit) }
        return landing.step(SignUpMobileNumberFragment::class.java)
    }

    @Test
    fun invitedUserSignsUpWithTheCodeTheSmsBrings() {
        val landing = startLanding()
        // Entered with a space; the later lookups use 61234567, the number without it.
        mobileStep(landing).apply { enter(R.id.etMobileNumber, "6123 4567"); tap(R.id.tvGetOtp) }
        landing.step(SignUpMobileNumberVerifyFragment::class.java)

        // The broadcast reports SUCCESS with a message whose first line is the code. The app then
        // verifies without anything being typed into the pin field.
        landing.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, backend.lastOtp("61234567") + "\nFA+9qCX9VSu"))

        landing.step(SignUpMobileNumberVerifySuccessFragment::class.java).tap(R.id.tvConfirm)
        landing.step(SignUpProfileNameFragment::class.java)
        // The session the app now holds belongs to a user stored with the bare number and with an
        // inviter set.
        val user = synchronized(backend.state) { backend.state.sessionUser(AppData.sessionToken)!! }
        assertEquals("61234567", user.mobileNumber)
        assertTrue(user.invitedBy != null)
    }

    @Test
    fun invitationCodeMustBeSixKnownCharacters() {
        val landing = startLanding()
        landing.step(LandingFragment::class.java).tap(R.id.tvSignUp)
        val step = landing.step(InvitationCodeFragment::class.java)
        val title = step.requireView().findViewById<TextView>(R.id.tvTitle)

        // A six-character code that the backend does not accept gets the invalid-code title after
        // submit.
        step.enter(R.id.etInvitationCode, "ZZZ 110")
        step.tap(R.id.tvSubmit)
        waitUntil { title.text == step.getString(R.string.sign_up_input_invitation_code_invalid) }
        // The title is cleared by hand, so the next check can tell whether any answer sets it
        // again.
        title.text = ""
        // A five-character code leaves the title empty through the pause, and the screen stays on
        // the same step.
        step.enter(R.id.etInvitationCode, "ZZ 11")
        step.tap(R.id.tvSubmit)
        pause()
        assertEquals("", title.text.toString())
        landing.step(InvitationCodeFragment::class.java)
    }

    @Test
    fun mobileNumberFollowsTheRegionCodeAndMayNotBeSignedUpAlready() {
        val landing = startLanding()
        val step = mobileStep(landing)
        // Hong Kong numbers have exactly 8 digits: a 9-digit one asks for no code.
        step.enter(R.id.etMobileNumber, "612345678")
        step.tap(R.id.tvGetOtp)
        pause()
        assertNull(backend.lastOtp("612345678"))

        // A number that is already signed up gets an alert sheet and no code.
        backend.addUser("Taken" + System.nanoTime() % 100000, "62220000")
        step.enter(R.id.etMobileNumber, "62220000")
        step.tap(R.id.tvGetOtp)
        waitUntil { step.childFragmentManager.findFragmentByTag("AlertBottomSheetFragment") is AlertBottomSheetFragment }
        assertNull(backend.lastOtp("62220000"))

        step.tap(R.id.tvRegion)
        waitUntil { step.childFragmentManager.findFragmentByTag("RegionCodeSelectBottomSheetFragment")?.view != null }
        val sheet = step.childFragmentManager.findFragmentByTag("RegionCodeSelectBottomSheetFragment") as RegionCodeSelectBottomSheetFragment
        // Searching for +86 filters the region list and its first row is picked. The same
        // nine-digit number is then accepted, and its code request carries country code 86.
        sheet.enter(R.id.etSearch, "+86 ")
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        step.enter(R.id.etMobileNumber, "612345678")
        step.tap(R.id.tvGetOtp)
        landing.step(SignUpMobileNumberVerifyFragment::class.java)
        assertEquals("86", synchronized(backend.state) { backend.state.sentOtps.last { it.mobileNumber == "612345678" }.countryCode })
    }

    @Test
    fun wrongOrShortCodeIsRefused() {
        val landing = startLanding()
        mobileStep(landing).apply { enter(R.id.etMobileNumber, "63334444"); tap(R.id.tvGetOtp) }
        val verify = landing.step(SignUpMobileNumberVerifyFragment::class.java)
        val right = backend.lastOtp("63334444")!!

        // The short code is tapped first and the wrong one second, and a single OkDialog with the
        // invalid-code message is awaited.
        verify.enter(R.id.etPin, right.take(5))
        verify.tap(R.id.tvVerify)
        verify.enter(R.id.etPin, if (right == "000000") "111111" else "000000")
        verify.tap(R.id.tvVerify)

        waitUntil { okDialogs() == 1 }
        assertEquals(ERROR_MESSAGES["UserOtpInvalidException"], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertNull(AppData.sessionToken)
        // The last code for the number is still the original one, so neither failed attempt caused
        // a new code to be sent.
        assertEquals(right, backend.lastOtp("63334444"))
        landing.step(SignUpMobileNumberVerifyFragment::class.java)
    }
}
