/*
 * Robolectric tests for scheduled drafts: the scheduled page of the drafts screen, the banner a
 * chat shows while it has scheduled messages, changing and deleting a schedule, scheduling while a
 * file upload is still running, and finding the recipient of a draft. Each test fills a fresh
 * in-memory messenger with drafts through save, builds new repositories over the shared
 * PTAppHelper instance, and then moves the paused main looper forward with idle. Results that are
 * posted or delayed only show up after that.
 */
package com.belrozo.videobox.viewmodel

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.DraftRowsAdapter
import com.belrozo.videobox.fragment.DraftsTabFragment
import com.belrozo.videobox.fragment.MMDraftsScheduleFragment
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo
import com.belrozo.videobox.ptapp.ZMsgProtos.FontStyle
import com.belrozo.videobox.ptapp.ZMsgProtos.FontStyleItem
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.repository.DraftsRepositoryImpl
import com.belrozo.videobox.repository.ScheduledMessageRepositoryImpl
import com.belrozo.videobox.view.mm.ZMScheduledMessageBannerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.proguard.DraftUpdateHelper
import us.zoom.proguard.PTAppHelper
import us.zoom.videomeetings.R
import java.time.Duration

/** Scheduled messages: the scheduled page, the chat's banner, editing and deleting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduledMessageViewModelTest {
    private val messenger = ZoomMessenger()
    private val inst = PTAppHelper.getInstance()
    /**
     * A fixed scheduled time. s2 is due at this time and s1 60_000 after it, so s2 lists first.
     */
    private val later = 1_900_000_000_000L

    @Before
    fun fillEngine() {
        inst.zoomMessenger = messenger
        messenger.myself = ZoomBuddy("me@x", "Me")
        messenger.addSession(ZoomChatSession("ann@x", ZoomBuddy("ann@x", "Ann").apply { timezoneId = "Europe/London" }))
        messenger.addSession(ZoomChatSession("g1", ZoomGroup("g1", "Carers", true, false)))
        save("s1", "ann@x", "Call the GP", later + 60_000)
        save("s2", "g1", "Rota", later)
        // A scheduled time of 0 makes this a plain draft, which the scheduled page and banner
        // leave out.
        save("d1", "ann@x", "Just a draft", 0)
    }

    /**
     * The build block runs on the builder before build(), so a test can add offsets or a sync
     * stage. Saving again with the same id replaces the draft, which the upload test uses to move
     * it on.
     */
    private fun save(id: String, sessionId: String, text: String, scheduledTime: Long, build: DraftItemInfo.Builder.() -> Unit = {}) =
        messenger.draftMessageMgr.saveDraft(
            DraftItemInfo.newBuilder().setDraftId(id).setSessionId(sessionId).setDraft(text)
                .setLastEditingTime(1).setScheduledTime(scheduledTime).apply(build).build()
        )

    /**
     * This moves the looper's clock forward, so delayed tasks and polling loops get to run.
     * Without it, LiveData and the banner would still show their old values.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun viewModel() = ScheduledMessageViewModel(
        ScheduledMessageRepositoryImpl(inst), DraftsRepositoryImpl(inst), DraftUpdateHelper(inst)
    )

    @Test
    fun scheduledMessagesAreListedBannedEditedAndDeleted() {
        val host = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), Fragment::class.java.name, null)
        ).setup().get()
        DraftsTabFragment.show(host, host.supportFragmentManager, true)
        // show starts a separate activity. Its intent is taken from the host's started activities
        // and built here as the screen.
        val screen = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        idle(6)
        val tab = screen.contentFragment!!
        assertEquals(1, tab.requireView().findViewById<ViewPager>(R.id.tab_viewpager).currentItem)
        val rows = tab.childFragmentManager.fragments.filterIsInstance<MMDraftsScheduleFragment>().single()
            .getListView()!!.adapter as DraftRowsAdapter
        // s2 sorts before s1 because its scheduled time is earlier, and d1 is missing because it
        // has no scheduled time.
        assertEquals(listOf("s2", "s1"), (0 until rows.itemCount).map { rows.getItem(it).draftId })

        val banner = ZMScheduledMessageBannerView(screen)
        // The null thread id means the whole chat. Ann's chat has s1 scheduled, so the banner
        // shows.
        banner.bind(inst, "ann@x", null)
        idle(1)
        assertEquals(View.VISIBLE, banner.visibility)

        val viewModel = viewModel()
        viewModel.updateScheduleTime("s1", later + 120_000)
        idle(6)
        assertEquals(true, viewModel.progress.value)
        // The new time is stored in the draft manager itself, not just kept in the view model.
        assertEquals(later + 120_000, messenger.draftMessageMgr.getDraftById("s1").scheduledTime)

        var deleted: Boolean? = null
        // The delete runs on the main dispatcher, which only moves forward when the looper is
        // idled.
        CoroutineScope(Dispatchers.Main).launch { deleted = ScheduledMessageRepositoryImpl(inst).deleteScheduledMessage("s1") }
        idle(1)
        assertEquals(true, deleted)
        // The banner is bound again after the delete. With no scheduled message left in Ann's
        // chat, it now hides.
        banner.bind(inst, "ann@x", null)
        idle(1)
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun bannerStaysHiddenForAnotherThreadOrWithoutTheEngine() {
        val banner = ZMScheduledMessageBannerView(RuntimeEnvironment.getApplication())
        // Ann's chat has a scheduled message, but not in this thread, so the banner stays hidden.
        banner.bind(inst, "ann@x", "thread-9")
        idle(1)
        assertEquals(View.GONE, banner.visibility)
        inst.zoomMessenger = null
        banner.bind(inst, "ann@x", null)
        idle(1)
        assertEquals(View.GONE, banner.visibility)
    }

    @Test
    fun schedulingWaitsForUploadsAndGivesUpOnFailureOrTimeout() {
        val file = FontStyle(listOf(FontStyleItem(0, 0, 0, "/sdcard/a.pdf", 10)))
        // Both drafts carry a file path in their offsets. Only their sync stage differs: 3 keeps
        // the upload waiting and -1 fails it.
        save("up", "ann@x", "With file", 0) { setOffset(file).setDraftSyncStage(3) }
        save("bad", "ann@x", "Failed file", 0) { setOffset(file).setDraftSyncStage(-1) }

        val failed = viewModel()
        failed.scheduleDraft("bad", later)
        idle(6)
        // With the failed upload, progress is set to true while progressValue stays 0.
        assertEquals(0, failed.progressValue.value)
        assertEquals(true, failed.progress.value)

        val uploading = viewModel()
        uploading.scheduleDraft("up", later)
        idle(10)
        // Saving again with stage 7 while the schedule waits is what lets it go through and store
        // the time.
        save("up", "ann@x", "With file", 0) { setOffset(file).setDraftSyncStage(7) }
        idle(10)
        assertEquals(true, uploading.progress.value)
        assertEquals(later, messenger.draftMessageMgr.getDraftById("up").scheduledTime)

        save("stuck", "ann@x", "Stuck file", 0) { setOffset(file).setDraftSyncStage(3) }
        val stuck = viewModel()
        stuck.scheduleDraft("stuck", later)
        // After 200 seconds at stage 3, scheduling gives up. progress ends false and the stored
        // time stays 0.
        idle(200)
        assertEquals(0, stuck.progressValue.value)
        assertEquals(false, stuck.progress.value)
        assertEquals(0L, messenger.draftMessageMgr.getDraftById("stuck").scheduledTime)
    }

    @Test
    fun recipientIsTheContactOfAOneToOneChatOnly() {
        val viewModel = viewModel()
        viewModel.loadRecipientBySessionId("ann@x")
        idle(1)
        // For a one-to-one chat, the pair holds the contact's name and time zone.
        assertEquals(Pair("Ann", "Europe/London"), viewModel.recipient.value)
        save("d2", "g1", "Group draft", 0)
        viewModel.loadRecipientByDraftId("d2")
        idle(6)
        // A group draft has no single contact, so the pair comes back empty on both sides.
        assertEquals(Pair("", ""), viewModel.recipient.value)
    }
}
