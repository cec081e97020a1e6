/*
 * Drives a new user's profile setup through LandingActivity's steps (name, gender, avatar, review,
 * success) and checks both the screens and the backend record. Each test starts from nameStep,
 * which adds a user straight into the backend state, stores a session token in AppData and starts
 * the landing screen. Start-up then brings up the name step. Reads of the user record are made
 * under the backend state's lock, the same object used when the user was created.
 */
package com.solralix.carersgarden.fragment.landing

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.GridView
import android.widget.TextView
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.backend.UserRecord
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.view.dialog.AlertBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The profile a new user sets up after the mobile number is verified. */
class SignUpProfileTest : AppTest() {
    /**
     * Set by nameStep; the tests read its status, gender and avatarId later to see what the
     * sign-up wrote to the backend.
     */
    private lateinit var user: UserRecord

    /** A user whose number is verified and whose profile is not set up yet, coming back through start-up. */
    private fun nameStep(): Pair<LandingActivity, SignUpProfileNameFragment> {
        // The number is 60000000 plus the nanosecond clock modulo 9999999, so for a non-negative
        // clock it stays eight digits (60000000 to 69999998) and changes between runs, keeping
        // users from earlier tests apart.
        user = synchronized(backend.state) { backend.state.addUser("852", (60000000 + System.nanoTime() % 9999999).toString()) }
        // Saved before the landing screen starts, so start-up sees a logged-in user whose profile
        // is unfinished; the next lines expect that to land on the name step.
        AppData.sessionToken = synchronized(backend.state) { backend.state.issueSession(user) }
        val landing = startLanding()
        // The pair gives the test both the activity, to wait for later steps, and the name
        // fragment, to type into.
        return landing to landing.step(SignUpProfileNameFragment::class.java)
    }

    /**
     * Each call taps the first grid cell and then Next. Three calls walk the avatar, its colour
     * and its emoticon, which is why the expected avatarId is the first emoticon of the first
     * colour of the first avatar.
     */
    private fun SignUpProfileAvatarFragment.pickFirst() {
        requireView().findViewById<GridView>(R.id.gridView).performItemClick(null, 0, 0)
        tap(R.id.tvNext)
    }

    @Test
    fun newUserSetsUpNameGenderAndAvatarThenReachesMain() {
        val (landing, name) = nameStep()
        val nickname = "Newbie" + System.nanoTime() % 100000
        name.enter(R.id.etNickname, nickname)
        name.enter(R.id.etName, "Ann")
        name.tap(R.id.tvNext)
        // Next is disabled until a gender is tapped, as genderAndTheTermsAreNeeded checks, so the
        // tap must come first.
        landing.step(SignUpProfileGenderFragment::class.java).apply { tap(R.id.tvMale); tap(R.id.tvNext) }
        val avatar = landing.step(SignUpProfileAvatarFragment::class.java)
        avatar.pickFirst()
        avatar.pickFirst()
        // The terms box is ticked just before the third pick; without it the same pick raises an
        // alert and the avatar step stays.
        avatar.tap(R.id.llAgreeCheckbox)
        avatar.pickFirst()
        val review = landing.step(SignUpProfileReviewFragment::class.java)
        // The review step shows the nickname typed on the name step.
        assertEquals(nickname, review.requireView().findViewById<TextView>(R.id.etNickname).text.toString())
        review.tap(R.id.tvDone)
        landing.step(SignUpProfileSuccessFragment::class.java).tap(R.id.tvOk)

        // Tapping OK on the success step starts MainActivity, and AppData.user now carries the new
        // nickname.
        assertEquals(MainActivity::class.java.name, nextStartedActivity().component!!.className)
        assertEquals(nickname, AppData.user!!.nickname)
        synchronized(backend.state) {
            assertEquals("Active", user.status)
            assertEquals("Male", user.gender)
            assertEquals(backend.state.avatars.first().avatarColors.first().avatarColorEmoticons.first().id, user.avatarId)
        }
    }

    @Test
    fun takenNicknameIsRefusedWithSuggestionsAndBothNamesAreNeeded() {
        val (landing, name) = nameStep()
        // A user with this nickname already exists. Typing it with the real name still empty
        // leaves Next disabled, since both names are needed.
        val taken = backend.addUser("Taken" + System.nanoTime() % 100000, "59991111").nickname!!
        val next = name.requireView().findViewById<View>(R.id.tvNext)
        name.enter(R.id.etNickname, taken)
        assertFalse(next.isEnabled)

        name.enter(R.id.etName, "Bo")
        name.tap(R.id.tvNext)
        val suggestions = name.requireView().findViewById<TextView>(R.id.tvRecommendedNickname)
        // The refusal comes back asynchronously: the suggestions line becomes visible only after
        // the check, alongside an alert sheet.
        waitUntil { suggestions.visibility == View.VISIBLE }
        assertTrue(name.childFragmentManager.findFragmentByTag("AlertBottomSheetFragment") is AlertBottomSheetFragment)
        // Each suggestion is a ClickableSpan in the line's text. Clicking the first fills the
        // nickname field with a name that starts with the taken one but differs from it.
        val spans = (suggestions.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        spans.first().onClick(suggestions)
        val suggested = name.requireView().findViewById<TextView>(R.id.etNickname).text.toString()
        assertTrue(suggested.startsWith(taken) && suggested != taken)
        // The flow has not moved past the name step.
        landing.step(SignUpProfileNameFragment::class.java)
    }

    @Test
    fun genderAndTheTermsAreNeeded() {
        val (landing, name) = nameStep()
        name.enter(R.id.etNickname, "Gen" + System.nanoTime() % 100000)
        name.enter(R.id.etName, "Cy")
        name.tap(R.id.tvNext)
        val gender = landing.step(SignUpProfileGenderFragment::class.java)
        // Before any gender is tapped, Next is disabled.
        assertFalse(gender.requireView().findViewById<View>(R.id.tvNext).isEnabled)

        gender.apply { tap(R.id.tvFemale); tap(R.id.tvNext) }
        val avatar = landing.step(SignUpProfileAvatarFragment::class.java)
        avatar.pickFirst()
        avatar.pickFirst()
        avatar.pickFirst()
        // After three picks with the terms left unticked, an alert sheet appears instead of the
        // review step.
        waitUntil { avatar.childFragmentManager.findFragmentByTag("AlertBottomSheetFragment") is AlertBottomSheetFragment }
        landing.step(SignUpProfileAvatarFragment::class.java)
        // The user is still Pending, whereas a finished sign-up leaves Active.
        synchronized(backend.state) { assertEquals("Pending", user.status) }
    }
}
