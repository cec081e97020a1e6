/*
 * Plays course lessons and playlists through AudioPlayerService and checks the queue it builds.
 * audioRows reads the lesson audio views in llCourseAudios of TopicDetailsV2Fragment. playlist
 * seeds one POST with a recording per title, then a PLAYLIST listing their ids with the given
 * date. The course tests check which rows are visible, and that playing a lesson marks its
 * recording as played by me.id and updates completeness. The playlist tests check the starting
 * index, and that reaching the end queues another playlist.
 */
package com.solralix.carersgarden.fragment.main.common.topicPlaylistDetails

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.BackendSeed
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.topicDetailsV2.TopicDetailsV2Fragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.TopicCourseLessonAudioView
import com.solralix.carersgarden.view.TopicCourseLessonView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** Course lessons and completeness, playlists and the next playlist. */
class CourseAndPlaylistTest : MainScreenTest() {

    /**
     * Only TopicCourseLessonAudioView children are kept, in display order; lesson views in the
     * same container are skipped.
     */
    private fun TopicDetailsV2Fragment.audioRows() =
        requireView().findViewById<ViewGroup>(R.id.llCourseAudios).children.filterIsInstance<TopicCourseLessonAudioView>().toList()

    private fun playlist(vararg titles: String, date: Date = Date()) = state {
        val posts = titles.map { title ->
            val rec = addRecording(null, 1.0, BackendSeed.tone(400.0), "audio/wav", "wav")
            addTopic(userNamed("Amy"), Topic.Type.POST, title, "Body", listOf("calm"), backgrounds[0], rec.id)
        }
        // newId makes each playlist title distinct, and the posts come first because the playlist
        // stores their topic ids.
        addTopic(userNamed("Garden"), Topic.Type.PLAYLIST, "Playlist ${newId("p")}", "Calm", listOf("calm"), image = "pl", playlist = posts.map { it.topic.id }, date = date)
    }

    @Test
    fun lessonPlaysFromItsRowAndCompletenessFollows() {
        openMain()
        val record = course(Topic.CourseType.Completed, listOf("Breathing", "Stretching"))
        val details = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java)
        val completeness = details.requireView().findViewById<View>(R.id.vCourseCompleteness).findViewById<TextView>(R.id.tvProgress)

        // Clicking the second of two lessons queues both and starts at window 1, so the count and
        // index read [2, 1].
        details.audioRows()[1].performClick()

        val service = AudioPlayerService.current!!
        assertEquals(listOf(2, 1), listOf(service.mPlayer.mediaItemCount, service.mPlayer.currentWindowIndex))
        assertEquals("Stretching", service.currentAudioTitle)
        val second = record.topic.courseLessons!![1].audios[0].audioRecording.id
        waitUntil { state { me.id in recording(second).playedBy } }
        // With one of two lessons played, the completeness text contains 50, which is 1 / 2 × 100.
        assertTrue(completeness.text.contains("50"))
        // Only the lesson that was played is marked; the first stays unplayed.
        assertFalse(state { me.id in recording(record.topic.courseLessons!![0].audios[0].audioRecording.id).playedBy })

        details.click(R.id.rlTabArticle)
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.llCourseAudios).visibility)
    }

    @Test
    fun courseToBeContinuedOpensOnlyItsLastLesson() {
        openMain()
        val record = course(Topic.CourseType.ToBeContinued, listOf("One", "Two", "Three"))
        val details = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java)

        // For three lessons only the last audio row starts visible, and clicking the first lesson
        // view reveals its audio row.
        assertEquals(listOf(View.GONE, View.GONE, View.VISIBLE), details.audioRows().map { it.visibility })
        details.requireView().findViewById<ViewGroup>(R.id.llCourseAudios).children.filterIsInstance<TopicCourseLessonView>().first().performClick()
        assertEquals(View.VISIBLE, details.audioRows()[0].visibility)
    }

    @Test
    fun playlistPlaysFromTheTappedTopic() {
        openMain()
        val record = playlist("Rain", "Waves", "Birds")
        val details = openTopic(record.topic.id, TopicPlaylistDetailsFragment::class.java)
        val list = details.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        // The list is scrolled on every poll, so row 1 is laid out before its holder is read.
        waitUntil { list.scrollToPosition(1); list.findViewHolderForAdapterPosition(1)?.itemView?.also { row = it } != null }

        row!!.findViewById<View>(R.id.llRoot).performClick()

        val service = AudioPlayerService.current!!
        // Tapping Waves, the second of three, queues all three and starts at index 1.
        assertEquals(listOf(3, 1), listOf(service.mPlayer.mediaItemCount, service.mPlayer.currentWindowIndex))
        assertEquals("Waves", service.currentAudioTitle)
        assertEquals(record.topic.id, service.currentPlayerAudioItem!!.topicPlaylist!!.id)
    }

    @Test
    fun theEndOfAPlaylistQueuesTheNextPlaylist() {
        openMain()
        // Both playlists are dated 60_000 ms ahead, and the played one 1000 ms after next; the
        // test expects next to be queued when the single post ends.
        val later = System.currentTimeMillis() + 60_000
        val next = playlist("Next up", date = Date(later))
        val record = playlist("Only one", date = Date(later + 1000))
        val details = openTopic(record.topic.id, TopicPlaylistDetailsFragment::class.java)
        waitUntil { details.requireView().findViewById<View>(R.id.llFloating).visibility == View.VISIBLE }

        details.click(R.id.ivPlay)

        val service = AudioPlayerService.current!!
        // Up to 20_000 ms is allowed, since a second item is expected only after the one-item
        // playlist reaches its end.
        waitUntil(20_000) { service.mPlayer.mediaItemCount > 1 }
        assertEquals(1, service.mPlayer.currentWindowIndex)
        assertEquals(next.topic.id, service.currentPlayerAudioItem!!.topicPlaylist!!.id)
        state { listOf(next, record).forEach { it.deleted = true } }
    }
}
