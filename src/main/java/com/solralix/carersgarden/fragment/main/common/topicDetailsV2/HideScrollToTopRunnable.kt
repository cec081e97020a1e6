/*
 * Hides the scroll-to-top button of the topic details fragment; meant to run on the UI thread.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

import android.view.View

internal class HideScrollToTopRunnable(private val fragment: TopicDetailsV2Fragment) : Runnable {
    override fun run() {
        fragment.binding.ivScrollToTop.visibility = View.GONE
    }
}
