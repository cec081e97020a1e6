/*
 * Base class for tests that start from a logged-in MainActivity. openMain must run first: it sets
 * me and main, which the other helpers use. It also creates the AudioPlayerService that
 * MainActivity asks to start, so tests reach it through AudioPlayerService.current. The state,
 * find and shown helpers read the backend under its lock and search every fragment manager under
 * main. Before each test the service reference is cleared, and after it the service built here is
 * destroyed.
 */
package com.solralix.carersgarden.fragment.main.common

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.SplashActivity
import com.solralix.carersgarden.backend.BackendSeed
import com.solralix.carersgarden.backend.BackendState
import com.solralix.carersgarden.backend.UserRecord
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.model.Article
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicCourseLesson
import com.solralix.carersgarden.model.TopicCourseLessonAudio
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import java.util.Date

/** Screens reached from MainActivity after login, with the audio service MainActivity starts, on a phone-sized screen. */
@Config(qualifiers = "w411dp-h891dp")
abstract class MainScreenTest : AppTest() {
    /**
     * Set by openMain; reading either before it throws UninitializedPropertyAccessException.
     */
    lateinit var main: MainActivity
    lateinit var me: UserRecord

    /**
     * Null until openMain; only a service built here is destroyed after the test.
     */
    private var audioService: ServiceController<AudioPlayerService>? = null

    @Before
    fun noPlayerYet() {
        // Clears a reference left by an earlier test, so current can only be the service this test
        // creates.
        AudioPlayerService.current = null
    }

    /** Once the app's work has settled, stops the service while its context lives, as Android does when the app goes. */
    @After
    fun stopAudioService() {
        settleCalls()
        audioService?.destroy()
        // Cleared so that nothing reaches the destroyed service later.
        AudioPlayerService.current = null
    }

    /** Starts the app at SplashActivity with a saved login, launches the MainActivity it asks for and creates the service it starts. */
    fun openMain(earphoneReminderShown: Boolean = true): MainActivity {
        // Stored before start-up so that the first play does or does not show the earphone
        // reminder; the default true skips it.
        AppData.showedEarphoneReminderPopUp = earphoneReminderShown
        me = loggedInUser()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        main = launch<MainActivity>(nextStartedActivity()).get()
        // The intent MainActivity passed to startService. Robolectric does not create services by
        // itself, so it is built here and started with start id 1.
        val service = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        audioService = Robolectric.buildService(AudioPlayerService::class.java, service).create().startCommand(0, 1)
        // Two seconds for start-up loads and the service to settle.
        settle(2000)
        return main
    }

    /** Lets the main looper, its clock and the stand-in run for a while. */
    fun settle(ms: Long = 500) {
        // Measured on the wall clock; the limit passed to waitUntil is ms plus 5000, so the
        // default 500 ms settle allows 5500 ms before failing.
        val end = System.currentTimeMillis() + ms
        waitUntil(ms + 5000) { System.currentTimeMillis() > end }
    }

    /**
     * Runs the block against the backend state under its lock and returns the block's result.
     */
    fun <R> state(block: BackendState.() -> R): R = synchronized(backend.state) { backend.state.block() }

    /**
     * Throws NoSuchElementException when no user has that nickname; with duplicates, the first one
     * found wins.
     */
    fun userNamed(nickname: String) = state { users.values.first { it.nickname == nickname } }

    fun seedTopic(title: String) = state { topics.values.first { it.topic.title == title } }

    /** A course of the admin with one lesson per audio title; articles gives each lesson an article too. */
    fun course(courseType: Topic.CourseType, audios: List<String>, articles: Boolean = false) = state {
        // Lesson i gets its own recording, from tone(300 + 100 × i): 300 for the first lesson, 400
        // for the second.
        val lessons = audios.mapIndexed { i, title ->
            val rec = addRecording(null, 1.0, BackendSeed.tone(300.0 + 100 * i), "audio/wav", "wav")
            TopicCourseLesson(newId("l"), "Lesson ${i + 1}", asset("lesson"), asset("lesson"), TopicCourseLesson.ArticleType.InApp,
                if (articles) Article(newId("ar"), "Article ${i + 1}", "Text ${i + 1}", Date(), 0, false) else null, null, listOf("course"),
                listOf(TopicCourseLessonAudio(newId("la"), title, true, null, recordingView(rec.id, null), 1)), i + 1)
        }
        // The course belongs to the user nicknamed Garden; its title carries a new id so repeated
        // calls do not share a title.
        addTopic(userNamed("Garden"), Topic.Type.COURSE, "Course ${newId("c")}", "A course", listOf("course"), image = "course",
            courseType = courseType, lessons = lessons)
    }

    /** Opens a topic the way a deep link or a push does. */
    fun <T : Fragment> openTopic(id: String, type: Class<T>): T {
        // Remembers a fragment of the type already on screen, so the wait only passes for a newly
        // opened one.
        val before = find(type)
        main.handleIdTypeAction(id, "topic")
        var opened: T? = null
        waitUntil { find(type)?.takeIf { it !== before }?.also { opened = it } != null }
        return opened!!
    }

    /** The newest shown fragment of the type, in any fragment manager under MainActivity. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Fragment> find(type: Class<T>): T? {
        // Walks each manager newest first and a fragment's children before the fragment, so the
        // deepest, latest match wins; hidden, detached or viewless fragments are skipped.
        fun walk(fm: FragmentManager): T? = fm.fragments.asReversed().firstNotNullOfOrNull { f ->
            walk(f.childFragmentManager) ?: f.takeIf { type.isInstance(it) && it.isAdded && !it.isHidden && it.view != null } as T?
        }
        return walk(main.supportFragmentManager)
    }

    fun <T : Fragment> shown(type: Class<T>): T {
        var found: T? = null
        // found is set inside the wait so the fragment is returned without a second search.
        waitUntil { find(type)?.also { found = it } != null }
        return found!!
    }

    /** A shown bottom sheet (or a page in one), once it has settled as a user would see it. */
    fun <T : Fragment> sheet(type: Class<T>): T = shown(type).also { settle(300) }

    fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()
}
