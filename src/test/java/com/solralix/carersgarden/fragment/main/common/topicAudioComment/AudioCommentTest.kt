/*
 * Drives the audio-comment flow of a post against the seeded backend. post creates a POST with its
 * own recording inside state, and openAudioComments opens its topic on the record tab. The first
 * row starts a sheet that moves through terms, recording, emoji and publish fragments. recorded
 * writes a file and registers its length with ShadowMediaMetadataRetriever, so recordFor calls it
 * only after llRecording shows and before that view is clicked. Tests that record grant
 * RECORD_AUDIO first, and results are checked both in backend state and in the list adapter's item
 * count.
 */
package com.solralix.carersgarden.fragment.main.common.topicAudioComment

import android.Manifest
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.AudioCommentRecord
import com.solralix.carersgarden.backend.BackendSeed
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.TopicDetailsRecordFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.view.dialog.DeleteBottomSheetFragment
import com.solralix.carersgarden.view.dialog.OkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Date

/** Audio comments on a post: record, emoji, terms, publish, list and delete. */
class AudioCommentTest : MainScreenTest() {

    private fun post(title: String) = state {
        // The recording is added before the topic because addTopic takes rec.id as the post's
        // audio.
        val rec = addRecording(null, 1.0, BackendSeed.tone(500.0), "audio/wav", "wav")
        addTopic(userNamed("Ben"), Topic.Type.POST, title, "Tell us", listOf("rest"), backgrounds[0], rec.id)
    }

    /** Opens the topic on its audio comments, as a home card's record button does (HomeFragment.itemRecordOnClick). */
    private fun openAudioComments(record: com.solralix.carersgarden.backend.TopicRecord): RecyclerView {
        val topic = state { topicView(record, me) }
        FragmentUtils.addFragment(main.currentContainerFragment, TopicDetailsFragment.newInstance(topic, showRecord = true))
        return shown(TopicDetailsRecordFragment::class.java).requireView().findViewById(R.id.recyclerView)
    }

    private fun RecyclerView.row(position: Int): View {
        // The bound itemView is captured inside the wait condition, so row!! returns the view
        // found when the condition last held.
        var row: View? = null
        waitUntil { findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null }
        return row!!
    }

    /** What the microphone would have left in the recorder's file, with its length as the platform reads it. */
    private fun recorded(seconds: Int) {
        // The length is registered under the same path as the file, as seconds times 1000
        // milliseconds; recorded(4) registers "4000".
        val file = File(main.cacheDir, "audio.mp4").apply { writeBytes(BackendSeed.tone(300.0, seconds)) }
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(main, Uri.parse(file.path)),
            MediaMetadataRetriever.METADATA_KEY_DURATION, (seconds * 1000).toString())
    }

    private fun recordFor(seconds: Int): TopicAudioCommentRecordFragment {
        val recorder = shown(TopicAudioCommentRecordFragment::class.java)
        // The file and its length are planted only once llRecording is visible, and the click
        // comes after them, so both exist when the click is handled.
        waitUntil { recorder.requireView().findViewById<View>(R.id.llRecording).visibility == View.VISIBLE }
        recorded(seconds)
        recorder.click(R.id.llRecording)
        return recorder
    }

    @Test
    fun termsRecordEmojiAndPublishAddTheComment() {
        openMain()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val record = post("What helped today?")
        val list = openAudioComments(record)

        // Row 0 is the entry that opens the comment sheet and comments follow it, which is why one
        // published comment makes the count 2.
        list.row(0).performClick()
        shown(TopicAudioCommentTermsFragment::class.java).click(R.id.tvAgree)
        recordFor(4).click(R.id.tvNext)
        // The emoji at position 1 is picked, and picking it is expected to lead to the publish
        // fragment.
        shown(TopicAudioCommentEmojiFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView).row(1).performClick()
        shown(TopicAudioCommentPublishFragment::class.java).click(R.id.tvPublish)

        // The comment must reach backend state under me.id before the success sheet is dismissed,
        // after which the list refreshes to 2 rows.
        waitUntil { state { record.audioComments.any { it.userId == me.id } } }
        sheet(TopicAudioCommentPublishSuccessFragment::class.java).click(R.id.tvDismiss)
        waitUntil { list.adapter!!.itemCount == 2 }
    }

    @Test
    fun aRecordingUnderThreeSecondsIsRefusedAndRecordedAgain() {
        openMain()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openAudioComments(post("Short one")).row(0).performClick()
        shown(TopicAudioCommentTermsFragment::class.java).click(R.id.tvAgree)

        // A 2-second take is refused with an OkDialog, while the 4-second take in the first test
        // moves on; confirming the dialog brings back rlCountDownToRecord.
        val recorder = recordFor(2)

        val refusal = ShadowAlertDialog.getLatestAlertDialog() as OkDialog
        refusal.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil { recorder.requireView().findViewById<View>(R.id.rlCountDownToRecord).visibility == View.VISIBLE }
    }

    @Test
    fun declinedTermsCloseTheSheet() {
        openMain()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openAudioComments(post("Terms first")).row(0).performClick()

        // Disagreeing must remove the whole bottom sheet, and the recorder fragment must never
        // have been added.
        sheet(TopicAudioCommentTermsFragment::class.java).click(R.id.tvDisagree)

        waitUntil { find(TopicAudioCommentBottomSheetFragment::class.java) == null }
        assertNull(find(TopicAudioCommentRecordFragment::class.java))
    }

    @Test
    fun commentsPastTheFirstHundredLoadAtTheEndOfTheList() {
        openMain()
        val record = post("Many voices")
        // 130 comments from one user give 131 rows: the list first holds the leading row plus 100
        // comments (101), and scrolling to position 100, the last loaded row, brings in the
        // remaining 30 (131).
        state {
            val amy = userNamed("Amy")
            val rec = addRecording(amy.id, 4.0, BackendSeed.tone(600.0, 4), "audio/wav", "wav")
            repeat(130) { record.audioComments.add(AudioCommentRecord(newId("ac"), amy.id, rec.id, "happy", Date())) }
        }
        val list = openAudioComments(record)
        waitUntil { list.adapter!!.itemCount == 101 }

        list.scrollToPosition(100)
        waitUntil { list.adapter!!.itemCount == 131 }
    }

    @Test
    fun ownAudioCommentPlaysStopsAndIsDeleted() {
        openMain()
        val record = post("Say hello")
        // The comment is created with me.id as its user, and it sits at row 1 after the leading
        // row.
        val mine = state { AudioCommentRecord(newId("ac"), me.id, addRecording(me.id, 4.0, BackendSeed.tone(600.0, 4), "audio/wav", "wav").id, "happy", Date()) }
        state { record.audioComments.add(mine) }
        val list = openAudioComments(record)
        // The !! fails the test unless AudioPlayerService.current is set by the time the list is
        // open.
        val player = AudioPlayerService.current!!.mPlayer

        // The host's AudioTrack takes a whole comment at once, so the player's thread is stepped by
        // hand and held once the comment plays, as a real device would still be playing it then.
        val playback = shadowOf(player.playbackLooper).apply { pause() }
        try {
            list.row(1).performClick()
            // The paused looper is idled only while the player is not yet playing, so stepping
            // stops as soon as playback starts.
            waitUntil { if (!player.isPlaying) playback.idle(); player.isPlaying }
            // The service must be playing the url of the comment's own recording.
            assertEquals(state { recording(mine.recordingId).url }, AudioPlayerService.current!!.currentAudioUrl)
            // A second click on the same row must pause playback, leaving playWhenReady false.
            list.row(1).performClick()
            assertFalse(player.playWhenReady)
        } finally {
            // unPause sits in finally so that a failed assertion does not leave the playback
            // looper paused.
            playback.unPause()
        }

        list.row(1).findViewById<View>(R.id.ivDelete).performClick()
        sheet(DeleteBottomSheetFragment::class.java).click(R.id.tvConfirm)

        // Deletion counts as done only once the record is marked deleted and the list is back to
        // its single leading row.
        waitUntil { state { mine.deleted } && list.adapter!!.itemCount == 1 }
    }
}
