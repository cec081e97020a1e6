/*
 * Drives the drafts tab under Robolectric against an in-memory messenger that each test installs
 * through PTAppHelper before any screen, repository or view model is built. fillEngine adds a
 * one-to-one session with Ann and a group session, then saves two ordinary drafts and one
 * scheduled draft. Each test then acts only through the screen, DraftsRepositoryImpl or
 * DraftsViewModel, and checks the messenger's draft manager or the adapter afterwards. Work posted
 * to the main thread runs only when idle advances the paused main looper, so checks that follow an
 * asynchronous step first advance virtual time.
 */
package com.belrozo.videobox.fragment

import android.app.Application
import android.os.Looper
import android.view.View
import com.belrozo.videobox.MMChatActivity
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.repository.DraftsRepositoryImpl
import com.belrozo.videobox.viewmodel.DraftsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import us.zoom.proguard.ChatInfoRepository
import us.zoom.proguard.PTAppHelper
import us.zoom.videomeetings.R
import java.time.Duration

/** The drafts screen hosted as the host program hosts it, on the chat engine stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraftsTabFragmentTest {
    /**
     * JUnit builds a new test object for each test method, so each test gets its own messenger and
     * drafts saved in one test do not reach another.
     */
    private val messenger = ZoomMessenger()
    /**
     * Only listsOpensAndDeletesDrafts sets this; it stays null in the other tests, so the ?. chain
     * in closeScreen does nothing there.
     */
    private var controller: ActivityController<SimpleActivity>? = null

    @Before
    fun fillEngine() {
        // Must come first, since the repositories and the screen look the messenger up through
        // PTAppHelper; the second test later sets it to null to reach the no-messenger path.
        PTAppHelper.getInstance().zoomMessenger = messenger
        messenger.myself = ZoomBuddy("me@x", "Me")
        messenger.addSession(ZoomChatSession("ann@x", ZoomBuddy("ann@x", "Ann")))
        messenger.addSession(ZoomChatSession("g1", ZoomGroup("g1", "Carers", true, false)))
        // The editing times 100, 200 and 300 fix the order: the list is expected newest first, so
        // d2 (200) comes before d1 (100).
        draft("d1", "ann@x", "See you at noon", 100)
        draft("d2", "g1", "Agenda for Monday", 200)
        // A nonzero scheduled time marks s1 as a scheduled message; the first test expects it to
        // be absent from the list, and the second expects Ann's count to be 1 although she has two
        // saved items.
        draft("s1", "ann@x", "Later", 300, scheduledTime = 1_900_000_000_000L)
    }

    @After
    fun closeScreen() {
        // Takes the activity through pause, stop and destroy so no screen outlives the test.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Builds a DraftItemInfo and saves it straight into the messenger's draft manager;
     * scheduledTime defaults to 0, which gives an ordinary draft.
     */
    private fun draft(id: String, sessionId: String, text: String, time: Long, scheduledTime: Long = 0) =
        messenger.draftMessageMgr.saveDraft(
            DraftItemInfo.newBuilder().setDraftId(id).setSessionId(sessionId).setDraft(text)
                .setLastEditingTime(time).setScheduledTime(scheduledTime).build()
        )

    /**
     * Runs posted and delayed main-looper tasks over virtual time without real waiting, three
     * seconds by default.
     */
    private fun idle(seconds: Long = 3) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun listsOpensAndDeletesDrafts() {
        // Hosts DraftsTabFragment inside SimpleActivity by its class name; setup takes the
        // activity through create, start and resume.
        controller = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), DraftsTabFragment::class.java.name, null)
        ).setup()
        val activity = controller!!.get()
        idle()
        val tab = activity.contentFragment!!
        // single fails the test unless the tab holds exactly one MMDraftsFragment child.
        val page = tab.childFragmentManager.fragments.filterIsInstance<MMDraftsFragment>().single()
        val list = page.getListView()!!
        val rows = list.adapter as DraftRowsAdapter
        // Gives the list a fixed 1000 by 2000 frame, so its rows exist as child views that
        // getChildAt can return.
        fun layOut() = list.run { measure(0, 0); layout(0, 0, 1000, 2000) }

        // Newest first; the scheduled message is not a draft.
        assertEquals(listOf("d2", "d1"), (0 until rows.itemCount).map { rows.getItem(it).draftId })

        layOut()
        // Child 1 is the second row, d1 for Ann, because d2 is listed first.
        list.getChildAt(1).performClick()
        // Opening a row is checked through the intent MMChatActivity would be started with; that
        // activity is not run.
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(MMChatActivity::class.java.name, chat.component!!.className)
        assertEquals("ann@x", chat.getStringExtra("buddyId"))
        assertEquals("d1", chat.getStringExtra("arg_scheduled_draft_id"))

        // Delete puts the tab into a select-to-delete mode, shown by the cancel bar; a row click
        // in this mode deletes the draft instead of opening it.
        tab.requireView().findViewById<View>(R.id.delete_button).performClick()
        idle(1)
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.cancel_button_layout).visibility)
        layOut()
        list.getChildAt(1).performClick()
        // Five virtual seconds let the delete reach the messenger and the adapter reload.
        idle(5)
        assertNull(messenger.draftMessageMgr.getDraftById("d1"))
        assertEquals(listOf("d2"), (0 until rows.itemCount).map { rows.getItem(it).draftId })
    }

    /** Runs a repository call on the main thread, as the view models do, while the engine answers. */
    private fun <T> onMain(block: suspend () -> T): T? {
        // result stays null until block returns, and callers read it after six virtual seconds of
        // looper time.
        var result: T? = null
        // Dispatchers.Main runs on the Robolectric main looper, so launch only queues the
        // coroutine; idle then runs it together with any callbacks the engine posts.
        CoroutineScope(Dispatchers.Main).launch { result = block() }
        idle(6)
        return result
    }

    @Test
    fun blockedAndEmptyDraftsAreLeftOutAndScheduledOnesAreNotCounted() {
        val repository = DraftsRepositoryImpl(PTAppHelper.getInstance())
        // Bob's draft d3 is saved before Bob is blocked, and d4 has empty text; both are expected
        // to be left out of the list.
        messenger.addSession(ZoomChatSession("bob@x", ZoomBuddy("bob@x", "Bob")))
        draft("d3", "bob@x", "Blocked", 400)
        draft("d4", "g1", "", 500)
        messenger.blockUser("bob@x", true)

        // Sorted because only which drafts are listed is checked here, not their order.
        assertEquals(listOf("d1", "d2"), onMain { repository.getDraftList() }!!.map { it.draftId }.sorted())
        // Listing the drafts is expected to also remove the blocked user's draft from the manager.
        assertNull(messenger.draftMessageMgr.getDraftById("d3"))
        // Ann has d1 and the scheduled s1; only d1 counts.
        assertEquals(1, onMain { repository.getOnlyDraftCount("ann@x") })
        // Clearing an unknown draft id yields false.
        assertEquals(false, onMain { repository.clearDraft("nope", "ann@x") })

        // With no messenger, the list call gives null, the count gives 0, and loading must still
        // end.
        PTAppHelper.getInstance().zoomMessenger = null
        assertNull(onMain { repository.getDraftList() })
        assertEquals(0, onMain { repository.getDraftCount() })
        val viewModel = DraftsViewModel(repository, ChatInfoRepository(PTAppHelper.getInstance()))
        viewModel.loadDraftsList()
        idle(6)
        assertFalse(viewModel.isLoading.value!!)
    }

    @Test
    fun editingADraftOfAGoneChatFailsAndAFailedDeleteReportsNoDraft() {
        val inst = PTAppHelper.getInstance()
        val viewModel = DraftsViewModel(DraftsRepositoryImpl(inst), ChatInfoRepository(inst))
        // Removing g1 leaves d2 pointing at a session that no longer exists.
        messenger.removeSession("g1")

        viewModel.requestToEdit("d2")
        idle(6)
        // Editing that draft must give the NoSession error and set no edit target.
        assertEquals(DraftsViewModel.DraftsErrorType.NoSession, viewModel.error.value)
        assertNull(viewModel.editTarget.value)

        // Deleting an unknown draft must leave deletedDraftId unset, not mark the list empty, and
        // still end loading.
        viewModel.requestToDelete("nope", "ann@x", "")
        idle(6)
        assertNull(viewModel.deletedDraftId.value)
        assertEquals(false, viewModel.isEmpty.value)
        assertFalse(viewModel.isLoading.value!!)
    }
}
