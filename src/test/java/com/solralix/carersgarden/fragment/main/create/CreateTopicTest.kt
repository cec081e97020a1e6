/*
 * Walks the create-topic flow screen by screen (title and body, tags, preview, recording,
 * background, publish) and then checks the topic saved in backend state. next waits until the top
 * screen of the current bottom-menu tab is the expected fragment, which lets each test follow
 * navigation without knowing its timing. Recording runs through Robolectric's MediaRecorder: the
 * test writes the recorded file itself and registers its length with ShadowMediaMetadataRetriever,
 * so the app reads a duration the test chooses. Refusals are checked by an OkDialog appearing
 * while the top screen stays the same.
 */
package com.solralix.carersgarden.fragment.main.create

import android.Manifest
import android.app.AlertDialog
import android.media.MediaMetadataRetriever
import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.fragment.main.home.HomeFragment
import com.solralix.carersgarden.fragment.main.startMain
import com.solralix.carersgarden.fragment.main.startMainController
import com.solralix.carersgarden.fragment.main.topScreen
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.CardTopicView
import com.solralix.carersgarden.view.dialog.OkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File

/** Create a topic (text, tags, recording, background, publish) and edit it. */
class CreateTopicTest : AppTest() {

    /**
     * Set by each test through startMain, or from its controller; next and record read it.
     */
    private lateinit var main: MainActivity

    private inline fun <reified T : Fragment> next(): T {
        // The reified T lets the type check happen at run time, so waitUntil polls until the top
        // screen is that fragment type.
        waitUntil { main.topScreen is T }
        return main.topScreen as T
    }

    private fun Fragment.list() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /**
     * Starts main and taps create before filling the title step; returns the tag step so callers
     * go on from there.
     */
    private fun writeTitleAndTag(title: String, tag: String): CreateAddTagFragment {
        main = startMain()
        HomeFragment.current!!.binding.ivCreateTopic.performClick()
        next<CreateFragment>().apply { enter(R.id.etTitle, title); enter(R.id.etBody, "Watering together helps"); tap(R.id.tvNext) }
        return next<CreateAddTagFragment>().apply { enter(R.id.etTag, tag); tap(R.id.rlAddTag) }
    }

    /** Records through Robolectric's MediaRecorder; the recording's file and length are given here. */
    private fun record(seconds: Int) {
        // RECORD_AUDIO is granted before the record screen opens, since recording needs it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        next<CreatePreviewFragment>().tap(R.id.ivRecord)
        val recorder = next<CreateRecordFragment>()
        recorder.tap(R.id.rlStart)
        waitUntil { recorder.requireView().findViewById<View>(R.id.llRecording).visibility == View.VISIBLE }
        // The file is written after recording has visibly started and before it stops; its 2048
        // bytes are what the saved recording is checked against later.
        val path = main.cacheDir.path + "/audio.mp4"
        File(path).writeBytes(ByteArray(2048) { it.toByte() })
        // The duration is given in milliseconds as a string: 5 seconds becomes "5000".
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, "${seconds * 1000}")
        // Tapping the recording area stops it.
        recorder.tap(R.id.llRecording)
    }

    private fun pickBackgroundAndPublish(index: Int?) {
        val select = next<CreateSelectBackgroundFragment>()
        waitUntil { select.list().findViewHolderForAdapterPosition(0) != null }
        // null keeps the background already chosen, as the edit test needs; an index taps that
        // row.
        index?.let { select.list().findViewHolderForAdapterPosition(it)!!.itemView.performClick() }
        select.tap(R.id.tvNext)
        next<CreatePublishFragment>().tap(R.id.tvPublish)
        // Publishing ends with an OkDialog whose positive button is pressed to go on.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() is OkDialog }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    /**
     * Reads topics under backend.state's lock, like every direct state access in these tests.
     */
    private fun topicTitled(title: String) = synchronized(backend.state) { backend.state.topics.values.firstOrNull { it.topic.title == title } }

    @Test
    fun createsATopicWithTagRecordingAndBackground() {
        val user = loggedInUser()
        writeTitleAndTag("My garden today", "watering").tap(R.id.tvNext)
        record(5)
        next<CreateRecordFragment>().tap(R.id.llDone)
        // The background at index 1 is chosen, so the saved topic must use backgrounds[1].
        pickBackgroundAndPublish(1)

        // Home switches to the latest tab, which starts with the new topic.
        val cards = HomeFragment.current!!.binding.recyclerView
        waitUntil { cards.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<CardTopicView>(R.id.vCardTopic)?.topic?.title == "My garden today" }
        assertEquals(HomeFragment.HomeContentType.Latest, HomeFragment.current!!.type)
        val saved = topicTitled("My garden today")!!
        assertEquals(user.id, saved.userId)
        assertEquals(listOf("watering"), saved.topic.hashtags)
        assertEquals(backend.state.backgrounds[1].id, saved.topic.topicBackground!!.id)
        // The saved recording holds exactly the 2048 bytes written in record.
        assertEquals(2048, backend.state.recording(saved.topic.audioRecording!!.id).bytes.size)
    }

    @Test
    fun editingKeepsTheRecordingAndSavesNewText() {
        val user = loggedInUser()
        val topicId = synchronized(backend.state) {
            val rec = backend.state.addRecording(user.id, 4.0, ByteArray(16), "audio/mp4", "m4a")
            backend.state.addTopic(user, Topic.Type.POST, "Mine to edit now", "Old body", listOf("old"), backend.state.backgrounds[2], rec.id)
                .apply { featured = true }.topic.id
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        main = startMain()
        val cards = HomeFragment.current!!.binding.recyclerView
        waitUntil { (cards.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<CardTopicView>(R.id.vCardTopic))?.topic?.id == topicId }
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rlEdit).performClick()

        next<CreateFragment>().apply {
            assertEquals("Mine to edit now", requireView().findViewById<EditText>(R.id.etTitle).text.toString())
            enter(R.id.etTitle, "Mine, edited today"); tap(R.id.tvNext)
        }
        next<CreateAddTagFragment>().tap(R.id.tvNext)
        // Done is tapped on the record step without recording again; the existing recording is
        // expected to stay.
        next<CreateRecordFragment>().tap(R.id.llDone)
        pickBackgroundAndPublish(null)

        waitUntil { topicTitled("Mine, edited today") != null }
        val saved = topicTitled("Mine, edited today")!!
        assertEquals(topicId, saved.topic.id)
        // Tags and recording are unchanged because the edit passed over those steps.
        assertEquals(listOf("old"), saved.topic.hashtags)
        assertTrue(saved.topic.audioRecording != null)
    }

    @Test
    fun shortTitleAndInvalidTagsAreRefused() {
        loggedInUser()
        main = startMain()
        HomeFragment.current!!.binding.ivCreateTopic.performClick()
        val create = next<CreateFragment>().apply { enter(R.id.etTitle, "Too short"); tap(R.id.tvNext) }
        // A title judged too short shows the hint and keeps CreateFragment on top.
        assertEquals(View.VISIBLE, create.requireView().findViewById<View>(R.id.rlHint).visibility)
        assertTrue(main.topScreen is CreateFragment)

        create.enter(R.id.etTitle, "Long enough title"); create.tap(R.id.tvNext)
        val tags = next<CreateAddTagFragment>()
        tags.enter(R.id.etTag, "not a tag!"); tags.tap(R.id.rlAddTag)
        // A tag with spaces and punctuation is not added, so the added-tags row stays hidden.
        assertEquals(View.GONE, tags.requireView().findViewById<View>(R.id.llAddedTags).visibility)

        // A tag the app takes but the server refuses keeps the user on the tag step.
        tags.enter(R.id.etTag, "averyveryverylongtagword"); tags.tap(R.id.rlAddTag)
        assertEquals(View.VISIBLE, tags.requireView().findViewById<View>(R.id.llAddedTags).visibility)
        tags.tap(R.id.tvNext)
        // The server's refusal arrives as an OkDialog when moving on from the tag step.
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() is OkDialog }
        assertTrue(main.topScreen is CreateAddTagFragment)
    }

    @Test
    fun tagSuggestionsThatComeAfterTheAppWasClosedAreDropped() {
        loggedInUser()
        val controller = startMainController()
        main = controller.get()
        HomeFragment.current!!.binding.ivCreateTopic.performClick()
        next<CreateFragment>().apply { enter(R.id.etTitle, "Long enough title"); tap(R.id.tvNext) }
        val tags = next<CreateAddTagFragment>()
        // Lets the tag step's first calls finish, so only the refresh below is pending.
        settleCalls()

        // The stand-in answers once the system has taken the app's screen away.
        synchronized(backend.state) {
            tags.tap(R.id.tvRefreshRecommendedTag)
            controller.pause().stop().destroy()
        }
        // No assertion follows: the test passes if handling the late answer after destroy raises
        // nothing.
        settleCalls()
    }

    @Test
    fun shortRecordingAndMissingBackgroundAreRefused() {
        loggedInUser()
        writeTitleAndTag("Short clip here", "clip").tap(R.id.tvNext)
        // Two seconds is expected to be too short: an OkDialog appears, and after it the record
        // step goes back to its countdown.
        record(2)
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() is OkDialog }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val recorder = next<CreateRecordFragment>()
        waitUntil { recorder.requireView().findViewById<View>(R.id.rlCountDownToRecord).visibility == View.VISIBLE }

        // Back from the record step leads to the preview, where skip goes on without a recording.
        main.onBackPressed()
        next<CreatePreviewFragment>().tap(R.id.llSkip)
        val select = next<CreateSelectBackgroundFragment>()
        waitUntil { select.list().adapter != null }
        // Clears earlier dialogs, so the next check sees only the one raised by tapping next with
        // no background chosen.
        ShadowAlertDialog.reset()
        select.tap(R.id.tvNext)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() is OkDialog)
        assertTrue(main.topScreen is CreateSelectBackgroundFragment)
    }
}
