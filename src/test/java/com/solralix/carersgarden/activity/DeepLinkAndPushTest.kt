/*
 * Checks that a topic or event reached through an https share link or a push-notification intent
 * ends up shown, whether the app starts cold or is already running. For a cold start the tests
 * follow each started intent by hand, launching SplashActivity, then MainActivity, then finding
 * the details fragment MainActivity opened. For a running app, new intents go to the existing
 * controller, and backend state is polled until the notification click is recorded.
 * MainActivity.current is cleared first, so every test begins as though no main screen exists.
 */
package com.solralix.carersgarden.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.topicDetailsV2.TopicDetailsV2Fragment
import com.solralix.carersgarden.fragment.main.event.EventDetailsFragment
import com.solralix.carersgarden.model.Topic
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

/**
 * A shared link and a push notification open a topic or an event. Binding the push token and reporting the
 * click wait for an FCM token, which needs Google Play services, so they are not reached here.
 */
class DeepLinkAndPushTest : MainScreenTest() {

    @Before
    fun appNotRunning() {
        // Cleared because the tests below expect a link sent to MainActivity to go through
        // SplashActivity when no MainActivity is current.
        MainActivity.current = null
    }

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * newId gives each topic its own title, so a shown title identifies this topic.
     */
    private fun topic() = state { addTopic(userNamed("Amy"), Topic.Type.POST, "Shared ${newId("s")}", "Body", listOf("rest"), backgrounds[0]) }

    /**
     * publish = Date(0) is a time in the past, so the event is already published.
     */
    private fun event() = state { addEvent("Shared event ${newId("s")}", "About", Date(), Date(), Date(), Date(), publish = Date(0)) }

    private fun title(f: TopicDetailsV2Fragment) = f.requireView().findViewById<TextView>(R.id.tvTitle).text.toString()

    /** Starts MainActivity; the stand-in answers only after its first layout, as any real network is slower than a frame. */
    private fun launchMain(intent: Intent) = synchronized(backend.state) {
        // Returns the controller, so callers can send new intents to the activity or end its
        // lifecycle.
        launch<MainActivity>(intent).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    @Test
    fun sharedTopicLinkStartsTheAppAndOpensTheTopic() {
        me = loggedInUser()
        val t = topic()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.share.example/topic/${t.topic.slug}")).setClass(app, MainActivity::class.java)
        // With no running app, a view link sent straight to MainActivity must hand off to
        // SplashActivity instead of opening the topic itself.
        Robolectric.buildActivity(MainActivity::class.java, link).setup()
        val splash = nextStartedActivity()
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        launch<SplashActivity>(splash)
        // The intent that SplashActivity starts carries the link on to MainActivity, which opens
        // the topic.
        main = launchMain(nextStartedActivity()).get()

        assertEquals(t.topic.title, title(shown(TopicDetailsV2Fragment::class.java)))
    }

    @Test
    fun pushOpensTheTopicThenAnEventLinkAndPushReachTheRunningApp() {
        me = loggedInUser()
        val (t, e1, e2) = Triple(topic(), event(), event())
        // SplashActivity receives the push under the keys id, type and notificationId;
        // notificationId is what the backend records as clicked.
        val push = Intent(app, SplashActivity::class.java).putExtra("id", t.topic.id).putExtra("type", "topic").putExtra("notificationId", "n-${t.topic.id}")
        launch<SplashActivity>(push)
        val controller = launchMain(nextStartedActivity())
        main = controller.get()
        assertEquals(t.topic.title, title(shown(TopicDetailsV2Fragment::class.java)))
        // Waits until the backend has recorded the click on this notification and has the push
        // token bound to the logged-in user.
        waitUntil { state { "n-${t.topic.id}" in clickedNotifications && pushTokens[PUSH_TOKEN] == me.id } }

        // newIntent delivers to the running MainActivity, as a link tapped while the app is open
        // would be.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.share.example/event/${e1.event.slug}")))
        waitUntil { find(EventDetailsFragment::class.java)?.requireView()?.findViewById<TextView>(R.id.tvName)?.text == e1.event.name }

        // The running app receives a push under pushId, pushType and pushNotificationId, not under
        // the keys sent to SplashActivity above.
        controller.newIntent(Intent().putExtra("pushId", e2.event.id).putExtra("pushType", "event").putExtra("pushNotificationId", "n-e2"))
        waitUntil { find(EventDetailsFragment::class.java)?.requireView()?.findViewById<TextView>(R.id.tvName)?.text == e2.event.name }
        waitUntil { state { "n-e2" in clickedNotifications } }
    }

    @Test
    fun sharedLinkAfterTheAppWasClosedStartsItAgain() {
        me = loggedInUser()
        val t = topic()
        launch<SplashActivity>(Intent(app, SplashActivity::class.java))
        // Ends the main screen's lifecycle so no MainActivity is left to take the link.
        launchMain(nextStartedActivity()).pause().stop().destroy()

        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.share.example/topic/${t.topic.slug}")).setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, link).setup()
        assertEquals(SplashActivity::class.java.name, nextStartedActivity().component!!.className)
    }
}
