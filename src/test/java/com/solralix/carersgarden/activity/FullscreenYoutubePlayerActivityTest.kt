/*
 * Checks the hand-off between an inline YouTubePlayerView on the event details screen and
 * FullscreenYoutubePlayerActivity. The first test shows that entering full screen inline starts
 * the activity with the video id and a start position, while the inline view stays as it was. The
 * second test starts the activity directly. It checks that leaving full screen passes the
 * activity's seconds to AppData.fullscreenYoutubePlayerDismissHandler and finishes the activity.
 */
package com.solralix.carersgarden.activity

import android.content.Intent
import android.view.View
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.event.EventDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** An inline YouTube player goes full screen in its own activity and comes back. (The player itself is a WebView that does not run here.) */
class FullscreenYoutubePlayerActivityTest : MainScreenTest() {

    @Test
    fun inlinePlayerOpensTheFullScreenPlayerAndBackReturns() {
        openMain()
        val e = state { addEvent("Recorded talk", "About", Date(0), Date(0), Date(0), Date(0), publish = Date(0)) }
        // The review video id is set on the event after it is added, and before the details screen
        // is opened.
        state { e.event = e.event.copy(reviewYoutubeVideoId = "vid12345") }
        main.navigateToEventDetails(state { eventView(e, me) })
        val inline = shown(EventDetailsFragment::class.java).requireView().findViewById<YouTubePlayerView>(R.id.vReviewYoutubePlayer)
        assertEquals(View.VISIBLE, inline.visibility)

        inline.enterFullScreen()
        val intent = nextStartedActivity()
        assertEquals(FullscreenYoutubePlayerActivity::class.java.name, intent.component!!.className)
        assertEquals("vid12345", intent.getStringExtra("videoId"))
        // The default of -1 tells a missing extra apart from a real start position of 0.
        assertEquals(0f, intent.getFloatExtra("startSeconds", -1f))
        // The inline view does not switch to full screen itself; the started activity takes that
        // role.
        assertFalse(inline.isFullScreen())

        val fullscreen = launch<FullscreenYoutubePlayerActivity>(intent).get()
        assertTrue(fullscreen.findViewById<YouTubePlayerView>(R.id.vYoutubePlayer).isFullScreen())
        fullscreen.onBackPressed()
        assertTrue(fullscreen.isFinishing)
    }

    @Test
    fun leavingFullScreenReportsThePositionAndCloses() {
        var reported: Float? = null
        AppData.fullscreenYoutubePlayerDismissHandler = { reported = it }
        val intent = Intent(RuntimeEnvironment.getApplication(), FullscreenYoutubePlayerActivity::class.java)
            .putExtra("videoId", "vid12345").putExtra("startSeconds", 42f)
        val activity = Robolectric.buildActivity(FullscreenYoutubePlayerActivity::class.java, intent).setup().get()
        // seconds is set by hand to the value that the handler is then expected to receive.
        activity.seconds = 42f

        activity.findViewById<YouTubePlayerView>(R.id.vYoutubePlayer).exitFullScreen()

        assertEquals(42f, reported)
        assertTrue(activity.isFinishing)
    }
}
