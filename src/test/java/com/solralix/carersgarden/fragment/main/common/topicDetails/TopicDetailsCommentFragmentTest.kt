/*
 * Exercises the Comments tab of the tabbed topic screen, reached by selecting the second home tab,
 * waiting until the seeded topic is the first card, and tapping its record area. The list holds a
 * header at position 0 with the comment box, and comment rows after it. Rows are found by their
 * text after the RecyclerView is scrolled and laid out by hand, since a row that is not laid out
 * has no view holder. Each action is checked both on screen and in the backend's topic record read
 * through state.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetails

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.CommentRecord
import com.solralix.carersgarden.backend.TopicRecord
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.home.HomeFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.CardTopicView
import com.solralix.carersgarden.view.dialog.DeleteBottomSheetFragment
import com.solralix.carersgarden.view.dialog.OkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date

/** The Comments tab of the tabbed topic screen, reached from a home card's record button. */
class TopicDetailsCommentFragmentTest : MainScreenTest() {

    private fun commentsTab(record: TopicRecord): TopicDetailsCommentFragment {
        openMain()
        val home = HomeFragment.current!!
        home.vTabs[1].select()
        // Waiting on the first card's topic id keeps the test from tapping a card left over from
        // the earlier feed.
        waitUntil { home.binding.recyclerView.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<CardTopicView>(R.id.vCardTopic)?.topic?.id == record.topic.id }
        home.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.llTopicRecord).performClick()
        shown(TopicDetailsFragment::class.java).click(R.id.llComment)
        return shown(TopicDetailsCommentFragment::class.java)
    }

    @Test
    fun commentsTabListsAddsLikesAndDeletesTextComments() {
        val record = state {
            addTopic(userNamed("Ben"), Topic.Type.POST, "Evening walk", "Out with mum", listOf("walk"), backgrounds[0]).also { t ->
                t.textComments += CommentRecord(newId("c"), userNamed("Amy").id, "Lovely idea", Date(), null)
                t.textComments += CommentRecord(newId("c"), userNamed("Ben").id, "Thank you", Date(), null)
            }
        }
        val list = commentsTab(record).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Scrolls the list to a row, as a user does on a short screen, and lays it out at once.
        fun at(i: Int): View? {
            list.scrollToPosition(i)
            // Measures with the current width and height as exact specs and lays out in place, so
            // the list binds the row brought into range without changing size.
            list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
            list.layout(list.left, list.top, list.right, list.bottom)
            return list.findViewHolderForAdapterPosition(i)?.itemView
        }
        // Starts at 1 to skip the header; gives the first row whose comment text matches, or null
        // if none does.
        fun row(text: String) = (1 until list.adapter!!.itemCount).firstNotNullOfOrNull { i ->
            at(i)?.takeIf { it.findViewById<TextView>(R.id.tvComment).text.toString() == text }
        }
        fun header() = at(0)!!
        waitUntil { row("Lovely idea") != null && row("Thank you") != null }
        assertTrue(row("Lovely idea")!!.findViewById<TextView>(R.id.tvCommentUserNicknameAndCommentTime).text.startsWith("Amy"))
        assertTrue(row("Thank you")!!.findViewById<TextView>(R.id.tvCommentUserNicknameAndCommentTime).text.startsWith("Ben"))

        // Sending while the box is empty must add nothing: the count stays at the two seeded
        // comments.
        header().findViewById<View>(R.id.ivComment).performClick()
        settle()
        assertEquals(2, state { record.textComments.size })

        // Each header() call scrolls back to position 0 and lays out again, so the box is
        // reachable after row searches.
        header().findViewById<TextView>(R.id.etComment).text = "Count me in"
        header().findViewById<View>(R.id.ivComment).performClick()
        waitUntil { row("Count me in") != null }
        // The new comment is appended last and belongs to the logged-in user.
        assertEquals(me.id, state { record.textComments.last().userId })

        row("Lovely idea")!!.findViewById<View>(R.id.tvCommentLike).performClick()
        // Liking adds me to the likes of the first comment, Amy's.
        waitUntil { state { me.id in record.textComments.first().likes } }

        row("Count me in")!!.findViewById<View>(R.id.ivDelete).performClick()
        sheet(DeleteBottomSheetFragment::class.java).click(R.id.tvConfirm)
        // Deleting marks the record deleted instead of removing it, and the row leaves the list.
        waitUntil { state { record.textComments.last().deleted } && row("Count me in") == null }
    }

    @Test
    fun refreshThatTheServerRefusesStopsSpinning() {
        val record = state { addTopic(userNamed("Ben"), Topic.Type.POST, "Soon gone", "Body", listOf("walk"), backgrounds[0]) }
        val refresh = commentsTab(record).requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Lets the tab's first load finish before the topic is deleted, so only the refresh meets
        // the removed topic.
        settleCalls()
        state { record.deleted = true }

        // Setting isRefreshing by hand and calling the listener, read by reflection from the
        // private mListener field, takes the place of a swipe gesture.
        refresh.isRefreshing = true // as a pull does, before the layout calls its listener
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() is OkDialog }
        // Once the error dialog is up, the spinner must be off.
        assertFalse(refresh.isRefreshing)
    }
}
