/*
 * Builds ZappInfoService twice under Robolectric and requires both onBind calls to return the same
 * binder. It then marks an app running on ZappInfoBinder.instance and sends
 * TRANSACTION_RUNNING_APPS through the binder's transact, expecting that app's name back as a
 * string list in the reply. The running mark is cleared at the end.
 */
package us.zoom.zapp.ipc.aidl

import android.app.Application
import android.content.Intent
import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.proguard.ZappInfoBinder

/** The app info service: every process that binds it reaches the one binder that knows the running apps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZappInfoServiceTest {
    @Test
    fun boundProcessesAskTheSameBinderForTheRunningApps() {
        val first = Robolectric.buildService(ZappInfoService::class.java).create().get().onBind(Intent())!!
        val second = Robolectric.buildService(ZappInfoService::class.java).create().get().onBind(Intent())
        assertSame(first, second)

        ZappInfoBinder.instance.setAppRunning("polls", true)
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        first.transact(ZappInfoBinder.TRANSACTION_RUNNING_APPS, data, reply, 0)
        // The reply is rewound before it is read, so the list is read from its start.
        reply.setDataPosition(0)
        assertEquals(listOf("polls"), reply.createStringArrayList())
        data.recycle()
        reply.recycle()
        ZappInfoBinder.instance.setAppRunning("polls", false)
    }
}
