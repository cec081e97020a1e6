/*
 * Covers the topic details screen and its comment screen from the logged-in user's side: likes,
 * bookmarks, reports, deletion, and writing, editing and deleting text comments. Each test opens
 * the main screen, seeds a topic in backend state, opens it with openTopic and acts through
 * clicks, then polls the backend record with waitUntil until the action has taken effect.
 * CommentFragment's list has a header row at position 0 holding the comment box and comments from
 * position 1, so row waits for the holder at a position and send types into the header. Refused
 * actions are checked by an OkDialog appearing while the screen stays open.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.BackendSeed
import com.solralix.carersgarden.backend.CommentRecord
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.comment.CommentFragment
import com.solralix.carersgarden.fragment.main.common.topicMenu.TopicMenuBottomSheetFragment
import com.solralix.carersgarden.fragment.main.common.topicPlaylistDetails.TopicPlaylistDetailsFragment
import com.solralix.carersgarden.fragment.main.common.topicReport.TopicReportBottomSheetFragment
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.view.dialog.AlertLeftRightSuccessMessageBottomSheetFragment
import com.solralix.carersgarden.view.dialog.DeleteBottomSheetFragment
import com.solralix.carersgarden.view.dialog.OkDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import java.util.Date

/** Topic details, their actions and text comments. */
class TopicDetailsV2FragmentTest : MainScreenTest() {

    /**
     * Seeds a POST owned by another user with the given nickname, so the author-only actions stay
     * hidden.
     */
    private fun post(ownerNickname: String, title: String) =
        state { addTopic(userNamed(ownerNickname), Topic.Type.POST, title, "Body of $title", listOf("rest"), backgrounds[0]) }

    /**
     * Waits until the list has a view holder at position and returns its item view; callers fetch
     * rows again after each update instead of keeping an old view.
     */
    private fun CommentFragment.row(position: Int): View {
        var row: View? = null
        waitUntil { requireView().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(position)?.itemView?.also { row = it } != null }
        return row!!
    }

    private fun CommentFragment.send(text: String) {
        val header = row(0)
        header.findViewById<EditText>(R.id.etComment).setText(text)
        header.findViewById<View>(R.id.ivComment).performClick()
    }

    @Test
    fun postIsLikedBookmarkedReportedAndCommented() {
        openMain()
        val record = post("Ben", "Quiet evenings")
        val details = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java)

        details.click(R.id.llLike)
        details.click(R.id.ivBookmark)
        waitUntil { state { me.id in record.likes && me.id in record.bookmarks } }
        // The author-only actions are hidden because Ben, not me, owns the post.
        assertEquals(View.GONE, details.requireView().findViewById<View>(R.id.llAuthorActions).visibility)

        details.click(R.id.rlReport)
        val report = sheet(TopicReportBottomSheetFragment::class.java)
        // Category children are picked by index; index 0 is expected to report nudity here, and
        // index 2 bullying in the comment test.
        report.requireView().findViewById<ViewGroup>(R.id.flCategory).getChildAt(0).performClick()
        report.click(R.id.tvSubmit)
        // The report must carry exactly one reason.
        waitUntil { state { reports.any { it.userId == me.id && it.targetId == record.topic.id && it.reasons == listOf("nudity") } } }
        report.click(R.id.tvDone)

        details.click(R.id.tvComment)
        shown(CommentFragment::class.java).send("Reading helps me")
        waitUntil { state { record.textComments.any { it.userId == me.id && it.text == "Reading helps me" } } }
    }

    @Test
    fun emptyCommentIsNotSentAndOwnCommentIsEditedThenDeleted() {
        openMain()
        val record = post("Ben", "Cooking together")
        state { record.textComments.add(CommentRecord(newId("c"), me.id, "First try", Date(), null)) }
        val comments = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java).let { it.click(R.id.tvComment); shown(CommentFragment::class.java) }

        // An empty comment must not reach the backend: the count stays at the one seeded comment.
        comments.send("")
        var own = comments.row(1)
        assertEquals(1, state { record.textComments.size })

        own.findViewById<View>(R.id.tvCommentEdit).performClick()
        // The edit box is the AlertDialog's custom view; its positive button saves the change.
        val edit = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (org.robolectric.Shadows.shadowOf(edit).view as EditText).setText("Second try")
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { state { record.textComments[0].text == "Second try" } }

        // The row is looked up again after the edit so the delete click goes to the row now shown.
        own = comments.row(1)
        own.findViewById<View>(R.id.ivDelete).performClick()
        sheet(DeleteBottomSheetFragment::class.java).click(R.id.tvConfirm)
        waitUntil { state { record.textComments[0].deleted } }
    }

    @Test
    fun editAmongMoreThanAHundredCommentsReloadsTheNewestPage() {
        openMain()
        val record = post("Ben", "Busy thread")
        state {
            // 121 comments in all: 120 from Amy, then the user's own added last as the newest,
            // which is why row 1 after the header is the user's.
            repeat(120) { record.textComments.add(CommentRecord(newId("c"), userNamed("Amy").id, "Note $it", Date(), null)) }
            record.textComments.add(CommentRecord(newId("c"), me.id, "First try", Date(), null))
        }
        val comments = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java).let { it.click(R.id.tvComment); shown(CommentFragment::class.java) }

        comments.row(1).findViewById<View>(R.id.tvCommentEdit).performClick()
        val edit = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        (org.robolectric.Shadows.shadowOf(edit).view as EditText).setText("Second try")
        edit.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { state { record.textComments.last().text == "Second try" } }
        // After saving, the list is expected to hold the newest page, so its first comment is the
        // edited one.
        settleCalls()
        assertEquals("Second try", comments.commentList.first().text)
    }

    @Test
    fun othersCommentIsLikedAndReported() {
        openMain()
        val record = post("Ben", "Morning walks")
        val amy = userNamed("Amy")
        val theirs = state { CommentRecord(newId("c"), amy.id, "I walk at seven", Date(), null).also { record.textComments.add(it) } }
        val comments = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java).let { it.click(R.id.tvComment); shown(CommentFragment::class.java) }

        val row = comments.row(1)
        // Edit is hidden on a comment the user did not write.
        assertEquals(View.GONE, row.findViewById<View>(R.id.tvCommentEdit).visibility)
        row.findViewById<View>(R.id.tvCommentLike).performClick()
        waitUntil { state { me.id in theirs.likes } }

        comments.row(1).findViewById<View>(R.id.tvCommentReport).performClick()
        val report = sheet(TopicReportBottomSheetFragment::class.java)
        report.requireView().findViewById<ViewGroup>(R.id.flCategory).getChildAt(2).performClick()
        report.click(R.id.tvSubmit)
        // Comment reports are stored with kind topic-text-comment and the comment's id as target.
        waitUntil { state { reports.any { it.kind == "topic-text-comment" && it.targetId == theirs.id && it.reasons == listOf("bullying") } } }
    }

    @Test
    fun authorDeletesOwnPostAndTheScreenCloses() {
        openMain()
        // Owned by me, so the delete action is offered.
        val record = state { addTopic(me, Topic.Type.POST, "My own note", "Mine", listOf("rest"), backgrounds[0]) }
        val details = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java)

        details.click(R.id.rlDelete)
        sheet(AlertLeftRightSuccessMessageBottomSheetFragment::class.java).click(R.id.tvConfirm)
        // Deletion must both mark the record deleted and remove the details screen.
        waitUntil { state { record.deleted } && find(TopicDetailsV2Fragment::class.java) == null }
    }

    @Test
    fun commentOnARemovedTopicShowsTheServerError() {
        openMain()
        val record = post("Ben", "Soon gone")
        val comments = openTopic(record.topic.id, TopicDetailsV2Fragment::class.java).let { it.click(R.id.tvComment); shown(CommentFragment::class.java) }
        // The topic is removed on the server after the comment screen has loaded.
        state { record.deleted = true }

        comments.send("Still here?")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog() is OkDialog }
        // The refused comment is not stored, and the comment screen stays open.
        assertFalse(state { record.textComments.any { it.text == "Still here?" } })
        assertTrue(comments.isAdded)
    }

    @Test
    fun playlistRowMenuLikesTheTopicAndOpensItsComments() {
        openMain()
        // A topic with a recording of length 1.0, then a playlist whose only item is that topic.
        val record = state { addTopic(userNamed("Ben"), Topic.Type.POST, "Listen later", "Later", listOf("calm"), backgrounds[0], addRecording(null, 1.0, BackendSeed.tone(350.0), "audio/wav", "wav").id) }
        val playlist = state { addTopic(userNamed("Garden"), Topic.Type.PLAYLIST, "Menu list", "Later", listOf("calm"), image = "pl", playlist = listOf(record.topic.id)) }
        val list = openTopic(playlist.topic.id, TopicPlaylistDetailsFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)
        var row: View? = null
        waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.also { row = it } != null }

        // rlMore on a playlist row opens the topic menu sheet; its like and comment entries act on
        // that row's topic, not on the playlist.
        row!!.findViewById<View>(R.id.rlMore).performClick()
        val menu = sheet(TopicMenuBottomSheetFragment::class.java)
        menu.click(R.id.llLikeUnlike)
        waitUntil { state { me.id in record.likes } }
        menu.click(R.id.llComment)
        shown(CommentFragment::class.java)
    }
}
