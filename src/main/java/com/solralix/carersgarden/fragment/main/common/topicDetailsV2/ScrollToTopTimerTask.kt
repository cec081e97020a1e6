/*
 * Timer task that marks the scroll-to-top button hidden, then hides it.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

import com.solralix.carersgarden.activity.MainActivity
import java.util.TimerTask

class ScrollToTopTimerTask(private val fragment: TopicDetailsV2Fragment) : TimerTask() {
    override fun run() {
        fragment.showingScrollToTopButton = false
        // Timer threads must not touch views, so the hide is posted to the UI thread.
        MainActivity.current!!.runOnUiThread(HideScrollToTopRunnable(fragment))
    }
}
