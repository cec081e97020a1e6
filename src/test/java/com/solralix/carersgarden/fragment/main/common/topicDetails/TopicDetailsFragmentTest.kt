/*
 * Opens TopicDetailsFragment with showRecord set, so it starts on TopicDetailsRecordFragment, and
 * checks that its like and bookmark controls add me.id to the topic's likes and bookmarks in
 * backend state. Switching to llListen must show TopicDetailsListenFragment with the topic's body
 * in tvBody.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.widget.TextView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.FragmentUtils
import org.junit.Assert.assertEquals
import org.junit.Test

/** The tabbed topic details that a card's record button opens. */
class TopicDetailsFragmentTest : MainScreenTest() {

    @Test
    fun tabbedDetailsLikeBookmarkAndShowTheBodyOnTheListenTab() {
        openMain()
        val record = state { addTopic(userNamed("Ben"), Topic.Type.POST, "Garden chores", "Weeding together", listOf("rest"), backgrounds[0]) }
        FragmentUtils.addFragment(main.currentContainerFragment, TopicDetailsFragment.newInstance(state { topicView(record, me) }, showRecord = true))
        val details = shown(TopicDetailsFragment::class.java)
        shown(TopicDetailsRecordFragment::class.java)

        details.click(R.id.llLikeUnlikeTopic)
        details.click(R.id.llBookmarkUnbookmarkTopic)
        // Both clicks are checked in one wait, so either update may arrive first.
        waitUntil { state { me.id in record.likes && me.id in record.bookmarks } }

        details.click(R.id.llListen)
        val listen = shown(TopicDetailsListenFragment::class.java)
        waitUntil { listen.requireView().findViewById<TextView>(R.id.tvBody).text.toString() == "Weeding together" }
    }
}
