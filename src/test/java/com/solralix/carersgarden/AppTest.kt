/*
 * Sets up and tears down every Robolectric test of the app, and gives the tests helpers to drive
 * it. Before each test, resetApp starts the manifest's content providers and plants an FCM token.
 * It also records every activity created from then on, and puts the shared CarersGardenBackend and
 * AppData back to a known state. After each test, closeWindows waits for outstanding HTTP calls
 * and then detaches those activities' windows. waitUntil and settleCalls both pump the main
 * looper, because the app's network answers are posted there and run only while a test idles it.
 * nextStartedActivity and step are built on waitUntil.
 */
package com.solralix.carersgarden

import android.app.Activity
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import android.app.Application.ActivityLifecycleCallbacks
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.activity.SplashActivity
import org.robolectric.RuntimeEnvironment
import com.solralix.carersgarden.backend.CarersGardenBackend
import com.solralix.carersgarden.backend.UserRecord
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.service.CarersGardenApiClient
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import okhttp3.OkHttpClient
import java.time.Duration

/**
 * Base of the app's tests. One backend stand-in serves the whole run, since the API client reads
 * its base URL once; each test starts from the default version answer and no one logged in.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        /** The FCM token that the device holds (see holdPushToken). */
        const val PUSH_TOKEN = "push-token-of-this-device"

        /**
         * Started on first access and then shared by every test in the JVM. The
         * carersgarden.api.baseUrl system property is set as part of that same first access, once
         * start has given the backend its baseUrl.
         */
        val backend: CarersGardenBackend by lazy {
            CarersGardenBackend().start().also { System.setProperty("carersgarden.api.baseUrl", it.baseUrl) }
        }
    }

    /**
     * Every activity created during this test, filled by the callback that resetApp registers and
     * read by closeWindows. JUnit makes a new instance for each test method, so the list never
     * carries over.
     */
    private val activities = mutableListOf<Activity>()

    @Before
    fun resetApp() {
        // Content providers come first, since Firebase starts through its provider, and
        // holdPushToken then calls FirebaseMessaging.getInstance and FirebaseApp.getInstance.
        startContentProviders()
        holdPushToken()
        // The callback is registered on the application, so activities that the app starts itself
        // are recorded, not only those the test builds.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        // These values sit at class level and outlive a single test, so each one is reset here
        // rather than left from the previous test.
        backend.setVersion("1.0.0")
        AppData.user = null
        AppData.appConfig = null
        CarersGardenApiClient.hud = null
    }

    /** Once the app's work has settled, takes this test's windows away, so that its screens no longer lay out while the next test runs. */
    @After
    fun closeWindows() {
        // Calls are settled first, so that no answer arrives and lays out a screen after its
        // window is gone. runCatching skips any activity whose removal throws, and the rest are
        // still removed.
        settleCalls()
        for (activity in activities) {
            runCatching { activity.windowManager.removeViewImmediate(activity.window.decorView) }
        }
    }

    /** Android starts the manifest's content providers (Firebase's and Picasso's start-up) with the app; Robolectric does not. */
    private fun startContentProviders() {
        val app = RuntimeEnvironment.getApplication()
        // providers is null when the manifest declares none, and then nothing is started.
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers ?: return
        for (info in providers) {
            // Each provider is instantiated from its class name and attached under its manifest
            // authority, in manifest order.
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
        }
    }

    /**
     * A device with Play services holds an FCM token, which firebase-messaging keeps in its store;
     * Robolectric has no Play services, so the test host puts one there as the device would have.
     */
    private fun holdPushToken() {
        // Store is not public API, so it is reached by reflection. A fresh Store for this
        // application replaces FirebaseMessaging's store field. The token is then saved with the
        // sender id of the default FirebaseApp and with the app version code that the messaging
        // metadata reports.
        val storeType = Class.forName("com.google.firebase.messaging.Store")
        val store = storeType.getConstructor(Context::class.java).apply { isAccessible = true }.newInstance(RuntimeEnvironment.getApplication())
        // set(null, ...) shows that the field is static, so the replacement holds for every
        // FirebaseMessaging use until the next test replaces it again.
        FirebaseMessaging::class.java.getDeclaredField("store").apply { isAccessible = true }.set(null, store)
        val metadata = FirebaseMessaging::class.java.getDeclaredField("metadata").apply { isAccessible = true }
            .get(FirebaseMessaging.getInstance())
        val appVersion = metadata.javaClass.getDeclaredMethod("getAppVersionCode").apply { isAccessible = true }.invoke(metadata)
        storeType.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }.invoke(store, "", FirebaseApp.getInstance().options.gcmSenderId, PUSH_TOKEN, appVersion)
    }

    /** Runs the main looper (and its clock) until the condition holds, while the calls to the stand-in answer. */
    fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
        // The timeout is measured in wall-clock time, while each pass moves the looper clock 50
        // ms, so delays scheduled by the app pass much faster than real time. The 5 ms sleep gives
        // OkHttp threads time to answer. Example: with the default 10 000 ms, a condition that
        // never holds fails after at most about 2000 passes, by which time the looper clock has
        // moved up to 100 s.
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(5)
        }
    }

    /**
     * Waits until every call that the app has sent to the stand-in has been answered and what the answers
     * posted to the main looper has run, answers that send further calls included.
     */
    fun settleCalls() {
        // okHttpClient is a private static field of CarersGardenApiClient, so it is read by
        // reflection. Its dispatcher counts both the calls that are running and the calls that are
        // queued.
        val client = CarersGardenApiClient::class.java.getDeclaredField("okHttpClient").apply { isAccessible = true }.get(null)
        val dispatcher = (client as OkHttpClient).dispatcher()
        fun calling() = dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0
        // A call is counted until its answer has been posted, so one idle after none is counted runs every answer.
        do {
            val answered = !calling()
            shadowOf(Looper.getMainLooper()).idle()
            // Settled only if nothing was in flight both before and after the idle. An answer run
            // by the idle may send a new call, which the second check catches, and then the loop
            // sleeps 5 ms and goes round again.
            val settled = answered && !calling()
            if (!settled) Thread.sleep(5)
        } while (!settled)
    }

    /** The next activity that the app started, waiting for it. */
    fun nextStartedActivity(): Intent {
        var intent: Intent? = null
        // nextStartedActivity removes the intent from the shadow application's queue, so it is
        // captured inside the condition. Successive calls return successive starts, in order.
        waitUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.also { intent = it } != null }
        return intent!!
    }

    /** Starts the activity that the intent names, as Android would after startActivity. */
    fun <T : Activity> launch(intent: Intent): ActivityController<T> {
        // The class comes from the intent's component, so an intent that names only an action
        // fails on the !!. setup takes the activity through create, start and resume.
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /** A signed-up user of the stand-in, logged in on the app's side as a saved session. */
    fun loggedInUser(nickname: String = "Tester" + System.nanoTime() % 100000): UserRecord {
        // The number is 50000000 plus a nanoTime remainder, which gives eight digits between
        // 50000000 and 89999999 when nanoTime is positive. The session is issued while holding
        // backend.state's lock, which other code in this document also holds around state access.
        val user = backend.addUser(nickname, (50000000 + System.nanoTime() % 40000000).toString())
        AppData.sessionToken = synchronized(backend.state) { backend.state.issueSession(user) }
        return user
    }

    /** Starts the app at SplashActivity (no saved login, or one not signed up yet) and launches the LandingActivity it asks for. */
    fun startLanding(): LandingActivity {
        // The splash controller is not kept; only the activity it starts is launched and returned.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        return launch<LandingActivity>(nextStartedActivity()).get()
    }

    /** The landing step on top (Play services' own fragments aside), once it is one of the type. */
    fun <T : Fragment> LandingActivity.step(type: Class<T>): T {
        // Fragments without a view, and dialog fragments, are passed over. The last remaining
        // fragment in the manager's list counts as the one on top.
        fun top() = supportFragmentManager.fragments.lastOrNull { it.view != null && it !is DialogFragment }
        waitUntil { type.isInstance(top()) }
        return type.cast(top())
    }

    /**
     * Both tap and enter look the id up inside the fragment's own view, so requireView throws if
     * the fragment has no view yet.
     */
    fun Fragment.tap(id: Int) = requireView().findViewById<View>(id).performClick()

    fun Fragment.enter(id: Int, text: String) = requireView().findViewById<TextView>(id).setText(text)
}
