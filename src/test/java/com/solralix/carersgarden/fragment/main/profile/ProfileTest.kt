/*
 * Runs the profile tab of the main screen under Robolectric against the test backend, reading and
 * changing the backend's records through state { }. openProfile signs in, gives the signed-in user
 * a gender, runs the caller's setup, fetches the profile and then taps the profile tab. menu then
 * picks entries of the sheet that the app-bar button opens. The tests check four things: the
 * user-data tabs drive the pager, unblocking reaches the backend, the menu opens its pages,
 * account deletion needs a reason, and logging out clears the push binding and the session.
 */
package com.solralix.carersgarden.fragment.main.profile

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solralix.carersgarden.R
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userBlockedUserList.UserBlockedUserListBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userAccountDelete.UserAccountDeleteBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.userProfileData.UserProfileDataFragment
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.common.AppData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

/** My profile tab: its tabs, blocked users, the pages of its menu, account deletion, log out. */
class ProfileTest : MainScreenTest() {

    /**
     * The setup lambda runs after the gender is set and before apiGetMyProfile is called, so
     * backend changes it makes, such as a blocked user, are in place when the profile first loads;
     * the tab is tapped only once that call's callback has run.
     */
    private fun openProfile(setup: () -> Unit = {}): ProfileFragment {
        openMain()
        state { me.gender = "Female" }
        setup()
        var loaded = false
        main.apiGetMyProfile { loaded = true }
        waitUntil { loaded }
        main.findViewById<View>(R.id.vProfile).performClick()
        return shown(ProfileFragment::class.java)
    }

    /** Picks an item of the profile's "more" sheet. */
    private fun ProfileFragment.menu(item: Int) {
        // Item is a position in the sheet's ListView, so the numbers the tests pass depend on the
        // order of the menu's entries: 0 opens about us, 1 the privacy policy, 2 the terms of use,
        // 5 account deletion and 6 log out.
        click(R.id.ivAppBarRight)
        var list: ListView? = null
        // The sheet is taken as the latest dialog, and its ListView is searched for in the
        // window's decor view; the also keeps the found list so it can be used after the wait.
        waitUntil { (ShadowDialog.getLatestDialog()?.window?.decorView as? ViewGroup)?.first(ListView::class.java).also { list = it } != null }
        // No row view is passed, so the list's item click listener receives null for the view and
        // only the position carries the choice.
        list!!.performItemClick(null, item, 0)
    }

    /**
     * Depth-first and in child order: the view itself is returned if it has the type, otherwise
     * the first match among its descendants; a non-matching view that is not a ViewGroup gives
     * null.
     */
    private fun <T : View> View.first(type: Class<T>): T? = if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).first(type) } }

    @Test
    fun profileShowsItsTabsBlockedUsersAndItsPages() {
        // The nanoTime suffixes make Dan's nickname and number differ from run to run.
        val dan = backend.addUser("Dan" + System.nanoTime() % 10000, "67" + System.nanoTime() % 1000000)
        // Blocking Dan in setup, before the profile is fetched, is what puts him in the blocked
        // list opened below.
        val profile = openProfile { state { me.blocked.add(dan.id) } }
        assertEquals(me.nickname, profile.requireView().findViewById<TextView>(R.id.tvUserNickname).text)

        val data = shown(UserProfileDataFragment::class.java)
        val pager = data.requireView().findViewById<ViewPager>(R.id.viewPager)
        // The five tab containers are listed in page order, so clicking the i-th one must move the
        // pager to page i.
        listOf(R.id.rlPostsContainer, R.id.rlBookmarkContainer, R.id.rlFriendContainer, R.id.rlFollowingContainer, R.id.rlFollowersContainer)
            .forEachIndexed { i, tab -> data.click(tab); assertEquals(i, pager.currentItem) }

        profile.click(R.id.ivBlock)
        val blocked = shown(UserBlockedUserListBottomSheetFragment::class.java)
        settle(300)
        val rv = blocked.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // A view holder for position 0 exists only once the list has been bound and laid out, so
        // the row is read after that.
        waitUntil { rv.findViewHolderForAdapterPosition(0) != null }
        assertEquals(dan.nickname, rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvUserNickname).text)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvBlockUnblock).performClick()
        // The unblock is checked in the backend's record of blocked ids, not in the list's text.
        waitUntil { state { dan.id !in me.blocked } }
        blocked.dismiss()

        profile.menu(1)
        val privacy = shown(PrivacyPolicyFragment::class.java)
        // The privacy and terms pages are fed to the WebView as data, so their heading text is
        // looked for in the shadow's last loadDataWithBaseURL call; the about page, by contrast,
        // loads a url, which is checked at the end.
        waitUntil { shadowOf(privacy.requireView().findViewById<WebView>(R.id.wvBody)).lastLoadDataWithBaseURL?.data?.contains("Privacy policy") == true }
        // Going back returns to the profile, so the next menu call finds the app-bar button again.
        main.onBackPressed()
        profile.menu(2)
        val terms = shown(TermsOfUseFragment::class.java)
        waitUntil { shadowOf(terms.requireView().findViewById<WebView>(R.id.wvBody)).lastLoadDataWithBaseURL?.data?.contains("Terms of use") == true }
        main.onBackPressed()
        profile.menu(0)
        val about = shown(AboutUsFragment::class.java)
        assertTrue(shadowOf(about.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl.endsWith("/about-us/index.html"))
    }

    @Test
    fun accountIsDeletedOnlyWithAReason() {
        val profile = openProfile()
        profile.menu(5)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val sheet = shown(UserAccountDeleteBottomSheetFragment::class.java)
        // Submitting before any reason is picked must leave the account active.
        sheet.click(R.id.tvSubmit)
        settle()
        assertEquals("Active", state { me.status })

        // The reason chips arrive after the sheet opens, so the first one is clicked only once the
        // category container has children.
        waitUntil { sheet.requireView().findViewById<ViewGroup>(R.id.flCategory).childCount > 0 }
        sheet.requireView().findViewById<ViewGroup>(R.id.flCategory).getChildAt(0).performClick()
        sheet.click(R.id.tvSubmit)
        waitUntil { state { me.status } == "Deleted" }
        // The backend stores the user's id with the reason ids plus any other reason; picking the
        // first chip and writing nothing else gives just r1.
        assertEquals(listOf("r1"), state { deleteReasons.last().second })
        val landing = nextStartedActivity()
        assertEquals(LandingActivity::class.java.name, landing.component!!.className)
        // The landing screen is told the account was deleted through the accountDeleted extra.
        assertTrue(landing.getBooleanExtra("accountDeleted", false))
    }

    @Test
    fun logOutUnbindsPushAndReturnsToLanding() {
        val profile = openProfile()
        // Opening the main screen binds the test's push token to the signed-in user in the
        // backend.
        assertEquals(me.id, state { pushTokens[PUSH_TOKEN] })

        profile.menu(6)

        assertEquals(LandingActivity::class.java.name, nextStartedActivity().component!!.className)
        // Logging out must leave the push token mapped to null in the backend and clear the
        // session token held in AppData.
        assertNull(state { pushTokens[PUSH_TOKEN] })
        assertNull(AppData.sessionToken)
    }
}
