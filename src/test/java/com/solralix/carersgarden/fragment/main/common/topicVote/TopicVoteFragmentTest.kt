/*
 * Covers poll voting and results, using polls that poll seeds as POLL topics from the given option
 * labels. A vote is made by clicking an option's vCard and then tvVote. Once state records the
 * vote under me.id, TopicVoteResultFragment replaces the vote screen, and labels reads each
 * option's tvPercentage in order. Other tests check that voting with no choice sends nothing, that
 * a poll already voted on opens straight to results, that a second vote shows the server's
 * message, and that a TopicPollVotedEvent leaves a card for another topic unchanged.
 */
package com.solralix.carersgarden.fragment.main.common.topicVote

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.ERROR_MESSAGES
import com.solralix.carersgarden.event.TopicPollVotedEvent
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.topicVoteResult.TopicVoteResultFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.CardTopicView
import com.solralix.carersgarden.view.dialog.OkDialog
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Voting in a poll and its results. */
class TopicVoteFragmentTest : MainScreenTest() {

    private fun poll(vararg options: String) =
        state { addTopic(userNamed("Garden"), Topic.Type.POLL, "Which day?", "Vote", listOf("community"), pollOptions = options.toList()) }

    private fun RecyclerView.row(position: Int): View {
        var row: View? = null
        // The bound itemView is captured inside the wait, so row!! returns the view found when the
        // condition held.
        waitUntil { findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null }
        return row!!
    }

    private fun TopicVoteResultFragment.labels(count: Int) = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        .let { list -> (0 until count).map { list.row(it).findViewById<TextView>(R.id.tvPercentage).text.toString() } }

    @Test
    fun voteIsSentAndResultsFollow() {
        openMain()
        val record = poll("Monday", "Friday")
        val vote = openTopic(record.topic.id, TopicVoteFragment::class.java)

        vote.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(1).findViewById<View>(R.id.vCard).performClick()
        vote.click(R.id.tvVote)

        waitUntil { state { record.votes[me.id] } == record.topic.pollOptions!![1].id }
        // One vote, for option 1 of two, gives 0.0% and 100.0%, shown with one decimal place.
        assertEquals(listOf("0.0%", "100.0%"), shown(TopicVoteResultFragment::class.java).labels(2))
        // The vote fragment must be gone once the results show.
        assertNull(find(TopicVoteFragment::class.java))
    }

    @Test
    fun voteWithoutAChoiceSendsNothing() {
        openMain()
        val record = poll("Yes", "No")
        openTopic(record.topic.id, TopicVoteFragment::class.java).click(R.id.tvVote)

        // settle is used instead of a wait because the check is that nothing happens, so votes
        // stays empty.
        settle()
        assertEquals(0, state { record.votes.size })
    }

    @Test
    fun votedPollOpensResultsWhosePercentagesAddUpToAHundred() {
        openMain()
        val record = poll("A", "B", "C")
        // Three other voters pick A, B and C, and me.id also picks C; 4 votes give A 1/4 = 25.0%,
        // B 25.0% and C 2/4 = 50.0%.
        state { record.topic.pollOptions!!.forEachIndexed { i, o -> record.votes["other$i"] = o.id }; record.votes[me.id] = record.topic.pollOptions!![2].id }

        val result = openTopic(record.topic.id, TopicVoteResultFragment::class.java)

        assertEquals(listOf("25.0%", "25.0%", "50.0%"), result.labels(3))
    }

    @Test
    fun aSecondVoteIsRefusedWithTheServerMessage() {
        openMain()
        val record = poll("Tea", "Coffee")
        val vote = openTopic(record.topic.id, TopicVoteFragment::class.java)
        // The earlier vote is stored after the screen has opened, so voting is still offered and
        // the refusal comes from the server.
        state { record.votes[me.id] = record.topic.pollOptions!![0].id }

        vote.requireView().findViewById<RecyclerView>(R.id.recyclerView).row(1).findViewById<View>(R.id.vCard).performClick()
        vote.click(R.id.tvVote)

        waitUntil { ShadowAlertDialog.getLatestAlertDialog() is OkDialog }
        // The message must equal the ERROR_MESSAGES text for TopicPollAlreadyVotedException, the
        // stored vote stays on option 0, and no results screen opens.
        assertEquals(ERROR_MESSAGES["TopicPollAlreadyVotedException"], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(record.topic.pollOptions!![0].id, state { record.votes[me.id] })
        assertNull(find(TopicVoteResultFragment::class.java))
    }

    @Test
    fun aVoteRedrawsOnlyTheCardOfThatPoll() {
        openMain()
        val post = state { addTopic(userNamed("Ben"), Topic.Type.POST, "Not a poll", "Body", listOf("rest"), backgrounds[0]) }
        // The card is set up directly with a post that is not a poll; an event for a different
        // poll must leave card.topic unchanged.
        val card = CardTopicView(main).apply { setupView(state { topicView(post, null) }) }

        EventBus.getDefault().post(TopicPollVotedEvent(state { topicView(poll("X", "Y"), null) }))

        assertEquals(post.topic.id, card.topic.id)
    }
}
