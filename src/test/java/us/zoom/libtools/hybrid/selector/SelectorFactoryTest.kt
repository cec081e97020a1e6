/*
 * Tests the web page file selectors under Robolectric. request builds the FileChooserParams that a
 * page's file input would give, and SelectorFactory turns them into a selector whose type follows
 * the accept types. When started from a fragment, a selector first asks for the two media read
 * permissions; once they are given it opens a picker, and the picked Uris are delivered to
 * callback. Every answer, including a null for a cancelled pick, lands in answers, and the tests
 * compare that list and the intents the activity started.
 */
package us.zoom.libtools.hybrid.selector

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.proguard.PermissionHelper

/** File and picture selectors: a web page's file request, answered by a picker once the media permissions are given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectorFactoryTest {
    private val app = RuntimeEnvironment.getApplication()
    private val permissions = PermissionHelper()
    /**
     * One entry per callback call: the Uris as a list, or null when the selector answers with no
     * files.
     */
    private val answers = mutableListOf<List<Uri>?>()
    private val callback = ValueCallback<Array<Uri>?> { answers += it?.toList() }
    /**
     * The action of the intent that Android starts for a runtime permission request, which
     * Robolectric records as a started activity.
     */
    private val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"
    /**
     * The permissions the selectors ask for, in this order; the grant arrays passed below line up
     * with them by index.
     */
    private val media = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)

    /**
     * The selectors need a fragment that is attached to an activity, so SimpleActivity is built to
     * host a plain Fragment, and both are returned.
     */
    private fun page(): Pair<Activity, Fragment> {
        val activity = Robolectric.buildActivity(
            SimpleActivity::class.java, SimpleActivity.newIntent(app, Fragment::class.java.name, null)
        ).setup().get()
        return activity to activity.contentFragment!!
    }

    private fun request(vararg types: String) = object : WebChromeClient.FileChooserParams() {
        override fun getMode() = MODE_OPEN_MULTIPLE
        override fun getAcceptTypes(): Array<String> = arrayOf(*types)
        override fun isCaptureEnabled() = false
        override fun getTitle(): CharSequence? = null
        override fun getFilenameHint(): String? = null
        override fun createIntent() = Intent(Intent.ACTION_GET_CONTENT).setType(types.firstOrNull() ?: "*/*")
    }

    @Test
    fun aPictureIsPickedOnceThePermissionsAreGiven() {
        val (activity, fragment) = page()
        val params = request("image/png", "image/jpeg")
        val selector = SelectorFactory().get(SelectorFactory.SelectorParams(permissions, params))!!
        assertEquals(IInerSelector.Type.PICTURE, selector.type)

        selector.start(fragment, callback, params)
        // Starting asks for the permissions first; no picker is opened yet.
        assertEquals(REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        val granted = intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED)
        selector.onRequestPermissionsResult(fragment, IInerSelector.RequestCodes.PERMISSION_REQUEST_CODE, media, granted)
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, picker.action)
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picker.data)
        // Once both permissions are granted, an image picker on the external images collection is
        // opened, and it carries every accepted MIME type.
        assertArrayEquals(arrayOf("image/png", "image/jpeg"), picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES))

        val photo = Uri.parse("content://media/external/images/media/7")
        selector.onActivityResult(activity, IInerSelector.RequestCodes.PICTURE_REQUEST_CODE, Activity.RESULT_OK, Intent().setData(photo))
        // The same result is delivered twice, but answers must hold a single list, so the page is
        // answered only once.
        selector.onActivityResult(activity, IInerSelector.RequestCodes.PICTURE_REQUEST_CODE, Activity.RESULT_OK, Intent().setData(photo))
        assertEquals(listOf(listOf(photo)), answers)
    }

    @Test
    fun aRefusedPermissionCancelsThePick() {
        val (activity, fragment) = page()
        val params = request("application/pdf")
        val selector = SelectorFactory().get(SelectorFactory.SelectorParams(permissions, params))!!
        selector.start(fragment, callback, params)
        assertEquals(REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivityForResult.intent.action)
        selector.onRequestPermissionsResult(
            fragment, IInerSelector.RequestCodes.PERMISSION_REQUEST_CODE, media,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED)
        )
        // One refused permission cancels the whole pick: the page gets a single null answer.
        assertEquals(listOf<List<Uri>?>(null), answers)
        // Only the refused permission is recorded as denied, and no picker is opened.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), permissions.deniedPermissions)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun theAcceptTypesPickTheSelectorAndEachTypeIsKeptOnce() {
        val factory = SelectorFactory()
        fun pick(vararg types: String) = factory.get(SelectorFactory.SelectorParams(permissions, request(*types)))!!
        // Mixing an image type with a non-image type gives the file selector rather than the
        // picture one.
        val files = pick("image/png", "application/pdf")
        assertEquals(IInerSelector.Type.FILE, files.type)
        // The factory keeps one selector per type, so a different file type gets the same object
        // back until that selector is removed.
        assertSame(files, pick("text/csv"))
        factory.remove(files)
        assertNotSame(files, pick("text/csv"))

        val (activity, fragment) = page()
        val none = pick()
        // No accept types at all give the IllEGAL type, and starting it answers null at once.
        assertEquals(IInerSelector.Type.IllEGAL, none.type)
        none.start(fragment, callback, request())
        assertEquals(listOf<List<Uri>?>(null), answers)

        // With the media permissions already granted, starting goes straight to the GET_CONTENT
        // chooser without a permission request; answers still holds only the earlier null.
        shadowOf(app).grantPermissions(*media)
        val params = request("application/pdf")
        pick("application/pdf").start(fragment, callback, params)
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertEquals(listOf<List<Uri>?>(null), answers)
    }
}
