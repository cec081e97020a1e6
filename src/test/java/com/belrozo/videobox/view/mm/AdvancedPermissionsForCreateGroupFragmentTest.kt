/*
 * Checks AdvancedPermissionsForCreateGroupFragment the way a creating screen uses it. launch()
 * starts it for a result from a host fragment. The intent it started is taken from the Robolectric
 * shadow and used to build the permissions activity. The test clicks option panels, presses back
 * and reads the choices with getResultParams. Each test sets messenger policy flags before calling
 * open(), because the screen reads them when it is built. Null params or partial InnerParams
 * decide which options start selected.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.app.Application
import android.view.View
import android.widget.CheckedTextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.mm.AdvancedPermissionsForCreateGroupFragment.InnerParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.proguard.PTAppHelper
import us.zoom.videomeetings.R

/** Permissions of a new group, opened for a result as the group-creation screen opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AdvancedPermissionsForCreateGroupFragmentTest {
    private val messenger = ZoomMessenger()

    @Before
    fun fillEngine() {
        // The screen reads its policy flags from this messenger through PTAppHelper, so it has to
        // be installed before open().
        PTAppHelper.getInstance().zoomMessenger = messenger
    }

    /** Opens the screen from a creating screen, as launch() does, and returns the shown screen. */
    private fun open(params: InnerParams?): SimpleActivity {
        val creator = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), Fragment::class.java.name, null)
        ).setup().get()
        // 7 is the request code for the result. Params may be null.
        AdvancedPermissionsForCreateGroupFragment.launch(creator.contentFragment!!, 7, params)
        // The shadow records the intent that launch() started, and this intent is then used to
        // build the permissions activity as a separate activity.
        val started = shadowOf(creator).nextStartedActivityForResult.intent
        return Robolectric.buildActivity(SimpleActivity::class.java, started).setup().get()
    }

    private fun SimpleActivity.click(id: Int) = contentFragment!!.requireView().findViewById<View>(id).performClick()
    private fun SimpleActivity.view(id: Int): View = contentFragment!!.requireView().findViewById(id)

    @Test
    fun choicesComeBackToTheCreatingScreen() {
        messenger.isInviteExternalUsersEnabled = true
        val screen = open(null)
        // With null params, "add members" starts as open to all.
        assertTrue(screen.view(R.id.addMemberByAllPanel).isSelected)

        screen.click(R.id.optionIncludeExternal)
        // Choosing to include external users checks chkSetExternal and shows the option for who
        // can invite external users.
        assertTrue((screen.view(R.id.chkSetExternal) as CheckedTextView).isChecked)
        assertEquals(View.VISIBLE, screen.view(R.id.optionInviteExternalUsers).visibility)
        screen.click(R.id.addExternalByAllPanel)
        screen.click(R.id.postByAdminPanel)
        screen.click(R.id.panelUseAtAllByNobody)
        // Back is what returns the choices: the screen finishes with RESULT_OK and the chosen
        // params in the result intent.
        screen.click(R.id.btnBack)

        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val result = AdvancedPermissionsForCreateGroupFragment.getResultParams(shadowOf(screen).resultIntent)!!
        // Including external users clears isRestrictSameOrg. The choices made above come back as
        // set, and isCanMakeShareLink is true without being clicked.
        assertFalse(result.isRestrictSameOrg)
        assertTrue(result.isExternalUsersCanAddExternalUsers && !result.isOnlyAdminCanAddExternalUsers)
        assertTrue(result.isPostByAdmin && result.isAtAllDisabled && result.isCanMakeShareLink)
    }

    @Test
    fun adminOnlyMembersAlsoRestrictWhoAddsExternalUsers() {
        val screen = open(InnerParams().apply { isRestrictSameOrg = false })
        // Restricting members to admins switches which check image shows and hides the panel that
        // lets everyone add external users.
        screen.click(R.id.addMemberByAdminPanel)
        assertEquals(View.VISIBLE, screen.view(R.id.addMemberByAdminImg).visibility)
        assertEquals(View.GONE, screen.view(R.id.addMemberByAllImg).visibility)
        assertEquals(View.GONE, screen.view(R.id.addExternalByAllPanel).visibility)
        screen.click(R.id.btnBack)
        val result = AdvancedPermissionsForCreateGroupFragment.getResultParams(shadowOf(screen).resultIntent)!!
        // Admin-only member adding also sets admin-only adding of external users.
        assertTrue(result.isOnlyAdminCanAddMembers && result.isOnlyAdminCanAddExternalUsers)
    }

    @Test
    fun publicChannelsTakeExternalContactsOnlyWhereThePolicyAllows() {
        // The policy is turned off before the screen opens, because the screen reads it only when
        // it is built.
        messenger.isAllowAddExternalContactToPublicRoom = false
        val screen = open(InnerParams().apply { isPublicChannel = true; isRestrictSameOrg = false })
        val external = screen.view(R.id.chkSetExternal) as CheckedTextView
        // For a public channel under this policy, the external checkbox is disabled and unchecked,
        // and the add-members panel is hidden.
        assertFalse(external.isEnabled || external.isChecked)
        assertEquals(View.GONE, screen.view(R.id.panelAddMembers).visibility)
        // These clicks change nothing: the result keeps isRestrictSameOrg false, as it was passed
        // in, and admin-only external adding stays false.
        screen.click(R.id.optionIncludeExternal)
        screen.click(R.id.addExternalByAdminPanel)
        assertEquals(View.GONE, screen.view(R.id.addAppsViewGroup).visibility)
        screen.click(R.id.btnBack)
        val result = AdvancedPermissionsForCreateGroupFragment.getResultParams(shadowOf(screen).resultIntent)!!
        assertFalse(result.isRestrictSameOrg || result.isOnlyAdminCanAddExternalUsers)

        // With this option set to 3, the apps section appears on the next screen that opens.
        messenger.enableAddZappAccountType_Option = 3
        val apps = open(null)
        assertEquals(View.VISIBLE, apps.view(R.id.addAppsViewGroup).visibility)
        apps.click(R.id.addAppsByAllPanel)
        apps.click(R.id.btnBack)
        // Allowing all members to add apps comes back as isInternalMemberCanAddApps.
        assertTrue(AdvancedPermissionsForCreateGroupFragment.getResultParams(shadowOf(apps).resultIntent)!!.isInternalMemberCanAddApps)
    }
}
