/*
 * Each test opens a topic the way a deep link does and taps its play button, then follows the
 * result through the service, the views and the backend. post adds a topic by the seeded user Amy
 * whose recording is a tone. notificationTitles reads each posted notification's title through the
 * NotificationManager shadow, null where no title is set.
 */
package com.solralix.carersgarden.fragment.main.common.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import com.solralix.carersgarden.AudioPlayerService
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.BackendSeed
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.topicDetailsV2.TopicDetailsV2Fragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.PlayerView
import com.solralix.carersgarden.view.dialog.EarphoneReminderDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Audio playback through AudioPlayerService. What is checked is what the app decides (the
 * queue, the earphone reminder, the player bar and screen, the notification); whether Robolectric's
 * audio track really sounds is not.
 */
class AudioPlaybackTest : MainScreenTest() {

    private fun post(title: String) = state {
        val rec = addRecording(null, 1.0, BackendSeed.tone(440.0), "audio/wav", "wav")
        addTopic(userNamed("Amy"), Topic.Type.POST, title, "Listen", listOf("calm"), backgrounds[0], rec.id)
    }

    private fun notificationTitles() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .allNotifications.map { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() }

    @Test
    fun firstPlayAsksForEarphonesThenPlaysInTheBarScreenAndNotification() {
        openMain(earphoneReminderShown = false)
        val record = post("Evening birds")
        val details = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java)
        // Taken before play: openMain has already created the service, so current is set.
        val service = AudioPlayerService.current!!

        details.click(R.id.ivPlay)
        val reminder = ShadowAlertDialog.getLatestAlertDialog() as EarphoneReminderDialog
        // While the reminder is up, nothing is queued yet.
        assertEquals(0, service.mPlayer.mediaItemCount)
        reminder.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Confirming stores that the reminder was shown, which starts playback.
        waitUntil { AppData.showedEarphoneReminderPopUp }
        assertEquals(record.topic.audioRecording!!.url, service.currentAudioUrl)
        waitUntil { "Evening birds" in notificationTitles() }
        waitUntil { main.findViewById<View>(R.id.vPlayer).visibility == View.VISIBLE }
        assertEquals("Evening birds", PlayerView.current!!.findViewById<TextView>(R.id.tvPlayeritle).text.toString())
        // Playing also records the user against the recording in the backend.
        waitUntil { state { me.id in recording(record.topic.audioRecording!!.id).playedBy } }

        // Tapping the bar opens the full player screen on the same item.
        main.findViewById<View>(R.id.vPlayer).performClick()
        assertEquals("Evening birds", shown(PlayerFragment::class.java).requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
    }

    @Test
    fun reminderIsNotAskedAgainAndAPostWithoutAudioHasNoPlayButton() {
        openMain(earphoneReminderShown = true)
        // Built without a recording id, so the topic has no audio and no play button.
        val silent = state { addTopic(userNamed("Ben"), Topic.Type.POST, "Just words", "No audio", listOf("rest"), backgrounds[0]) }
        assertEquals(View.GONE, openTopic(silent.topic.id, TopicDetailsV2Fragment::class.java).requireView().findViewById<View>(R.id.ivPlay).visibility)

        val record = post("Night rain")
        openTopic(record.topic.id, TopicDetailsV2Fragment::class.java).click(R.id.ivPlay)

        // With the reminder already shown, play starts at once.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() !is EarphoneReminderDialog)
        assertEquals("Night rain", AudioPlayerService.current!!.currentAudioTitle)
    }

    @Test
    fun playerScreenMovesThroughTheQueueAndDimsNextOnTheLast() {
        openMain()
        val record = course(Topic.CourseType.Completed, listOf("Part one", "Part two"))
        openTopic(record.topic.id, TopicDetailsV2Fragment::class.java).click(R.id.ivPlay)
        val service = AudioPlayerService.current!!
        // The course queues its lessons in order and starts with the first.
        assertEquals("Part one", service.currentAudioTitle)

        main.findViewById<View>(R.id.vPlayer).performClick()
        val screen = shown(PlayerFragment::class.java)
        screen.click(R.id.rlNext)

        assertEquals("Part two", service.currentAudioTitle)
        assertEquals("Part two", screen.requireView().findViewById<TextView>(R.id.tvTitle).text.toString())
        // Once on the last item, Next is dimmed on the screen; the bar's Next uses alpha 0.4.
        assertNotEquals(1f, screen.requireView().findViewById<View>(R.id.rlNext).alpha)
        assertEquals(0.4f, PlayerView.current!!.findViewById<View>(R.id.rlNext).alpha)
    }
}
