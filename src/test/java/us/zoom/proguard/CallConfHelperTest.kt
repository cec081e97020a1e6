/*
 * Tests four host-side helpers under Robolectric. ConfProvider takes the place of the meeting
 * process's content provider at the package name plus ".callconf" and records each call it
 * receives. CallConfHelper.showApp must reach that provider only after an IZmMeetingService has
 * been registered with ModuleServiceManager. The other tests check three further things: the
 * gallery use case picks its scene from what the repository marks available, a PhoneNumberIdBean
 * survives a Parcel round trip, and SkinAttributeCollector applies attributes either at once or
 * when the pending ones are applied.
 */
package us.zoom.proguard

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.zoom.module.api.meeting.IZmMeetingService
import us.zoom.switchscene.ui.data.GalleryInsideScene
import us.zoom.videomeetings.R

/** The host bridges: the call-conference app bridge, the gallery scene, the phone-number bean and the skin. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CallConfHelperTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The meeting process's side of the bridge: it records the apps it is asked to show. */
    class ConfProvider : ContentProvider() {
        // The string template writes a null arg as "null", so showApp(null, false) is recorded as
        // "showAppByAppId:null".
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? { calls += "$method:$arg"; return null }
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): android.database.Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

        // The list lives in the companion, so the test reads it without a reference to the
        // provider instance Robolectric created.
        companion object { val calls = mutableListOf<String>() }
    }

    @Test
    fun anAppIsShownInTheMeetingOnceTheMeetingModuleRuns() {
        Robolectric.setupContentProvider(ConfProvider::class.java, "${app.packageName}.callconf")
        CallConfHelper.showApp("app-1", true)
        // Before a meeting service is registered, showApp must call nothing.
        assertEquals(emptyList<String>(), ConfProvider.calls)

        // The service is given as a lambda that returns the application.
        ModuleServiceManager.getInstance().register(IZmMeetingService::class.java, IZmMeetingService { app })
        CallConfHelper.showApp("app-2", true)
        CallConfHelper.showApp(null, false)
        // Only the method and the app id are recorded; the boolean passed to showApp does not
        // appear.
        assertEquals(listOf("showAppByAppId:app-2", "showAppByAppId:null"), ConfProvider.calls)
    }

    @Test
    fun theGalleryPrefersTheImmersiveScene() {
        val repository = GalleryInsideSceneRepository()
        val useCase = GalleryInsideSceneUseCase(repository)
        // With the repository as it starts, the normal scene is chosen. Marking the immersive
        // scene available makes it win, and once neither scene is available the answer is None.
        assertEquals(GalleryInsideScene.NormalScene, useCase.properGalleryInsideScene)
        repository.setAvailable(GalleryInsideScene.ImmersiveScene, true)
        assertEquals(GalleryInsideScene.ImmersiveScene, useCase.properGalleryInsideScene)
        repository.setAvailable(GalleryInsideScene.ImmersiveScene, false)
        repository.setAvailable(GalleryInsideScene.NormalScene, false)
        assertEquals(GalleryInsideScene.None, useCase.properGalleryInsideScene)
    }

    @Test
    fun aPhoneNumberCrossesAParcelUnchanged() {
        val bean = PhoneNumberIdBean(10, 20, "+44 20 7946 0000", true)
        val parcel = Parcel.obtain()
        parcel.writeParcelable(bean, 0)
        // The parcel is rewound to position 0 so that reading starts at the bean just written.
        parcel.setDataPosition(0)
        val copy = parcel.readParcelable<PhoneNumberIdBean>(PhoneNumberIdBean::class.java.classLoader)
        parcel.recycle()
        assertEquals(bean, copy)
        // The copy, restored with the flag set to true, must have the voicemail icon as its
        // iconRes.
        assertEquals(R.drawable.zm_sip_ic_record_voicemail, copy!!.iconRes)
    }

    @Test
    fun skinAttributesApplyNowOrWhenThePendingOnesAre() {
        val context: Context = app
        val text = TextView(context)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(android.R.attr.background, "@color/zm_white")
            .addAttribute(android.R.attr.textColor, "#ff0000")
            .build()
        val collector = SkinAttributeCollector()
        // With false, the collected attributes are only kept as pending: the background stays null
        // until applyPendingAttributes runs.
        collector.collectAttributes(text, attrs, false)
        assertNull(text.background)
        collector.applyPendingAttributes()
        // The background comes from @color/zm_white and must resolve to opaque white, 0xFFFFFFFF.
        assertEquals(0xFFFFFFFF.toInt(), (text.background as ColorDrawable).color)

        val image = ImageView(context)
        // With true, the src attribute is applied at once, so the image has a drawable right away.
        collector.collectAttributes(image, Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/zm_ic_back_tablet").build(), true)
        assertTrue(image.drawable != null)
        // Applying a skin attribute with resource id 0 must leave the image's drawable in place.
        collector.applySkin(SkinAttribute(image, "src", 0))
        assertTrue(image.drawable != null)
    }
}
