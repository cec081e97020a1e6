/*
 * Robolectric tests of MMCLPanelRepository covering three things: how the reorder screen changes
 * the stored options, which options the messenger settings turn off, and the order
 * PanelItemOrderComparator gives panel items. Before each test, the messenger is installed in
 * PTAppHelper and the repository's options are reset, since both are shared by every test in the
 * process.
 */
package com.belrozo.videobox.chatlist.panel

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.chatlist.panel.data.MMCLPanelRepository
import com.belrozo.videobox.chatlist.panel.data.MMChatPanelOptDef
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import us.zoom.proguard.CustomOrderAdapter
import us.zoom.proguard.PTAppHelper
import us.zoom.proguard.PanelItem
import java.time.Duration

/** The chat-list panel: its options customised on the reorder screen, in the order the list shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MMCLPanelRepositoryTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets a fresh ZoomMessenger.
     */
    private val messenger = ZoomMessenger()

    @Before
    fun fillEngine() {
        PTAppHelper.getInstance().zoomMessenger = messenger
        // Undoes any order saved by an earlier test.
        MMCLPanelRepository.resetOptions()
    }

    private fun names() = MMCLPanelRepository.getPanelOptions().map { it.name }

    @Test
    fun panelOptionsAreReorderedHiddenAndStored() {
        // SimpleActivity hosts the fragment named in its intent, and setup runs the activity up to
        // resumed.
        val controller = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), MMCLPanelCustomOrderFragment::class.java.name, null)
        ).setup()
        // Advances the main looper one second so work posted during startup has run before the
        // views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val screen = controller.get().contentFragment!!.requireView() as LinearLayout
        // The test relies on layout order: child 3 of the screen is the list, and child 2 of the
        // screen's first child is the button pressed below.
        val list = screen.getChildAt(3) as RecyclerView
        @Suppress("UNCHECKED_CAST")
        val rows = list.adapter as CustomOrderAdapter<MMChatPanelOptDef>
        // The screen lists every MMChatPanelOptDef value except the last.
        assertEquals(MMChatPanelOptDef.values().toList().dropLast(1), rows.getItems().map { it.data })

        // Moves the first row to position 1. The saved order checked below starts FOLDERS,
        // STARRED.
        rows.moveItem(0, 1)
        // RecyclerView creates no view holders until it is measured and laid out, so this is
        // needed before findViewHolderForAdapterPosition returns a row.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 3000)
        // The isHidden check on entry 1 of the toolbar settings depends on this click on the row
        // at position 1.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        ((screen.getChildAt(0) as LinearLayout).getChildAt(2) as Button).performClick()

        // Pressing the button saves, finishes the activity and reports RESULT_OK.
        assertTrue(controller.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).resultCode)
        // STARRED stays in the stored order even though it is hidden, and CUSTOMIZE stays last.
        assertEquals(
            listOf("FOLDERS", "STARRED", "DRAFTS", "BOOKMARKS", "FILES", "REMINDERS", "CONTACT_REQUESTS", "CUSTOMIZE"),
            names()
        )
        // The save also reaches the messenger, whose toolbar settings use display-cased names in
        // the same order.
        assertEquals(listOf("Folders", "Starred", "Drafts"), messenger.chatToolbarSettingList.take(3).map { it.name })
        assertTrue(messenger.chatToolbarSettingList[1].isHidden)

        // Reset drops the saved order and returns to MMChatPanelOptDef's declaration order.
        MMCLPanelRepository.resetOptions()
        assertEquals(MMChatPanelOptDef.values().map { it.name }, names())
    }

    @Test
    fun optionsThePolicyTurnsOffStayListedButDisabled() {
        // The test expects these three settings to leave DRAFTS, FILES and FOLDERS disabled.
        messenger.isDraftsMessagesTabEnabled = false
        messenger.e2eSetMyOption(2)
        PTAppHelper.getInstance().setCanShowFolder(false)
        val enabled = MMCLPanelRepository.currentOptions().associate { it.name to it.item.isEnabled }
        // Restored right after reading, since the PTAppHelper instance outlives this test.
        PTAppHelper.getInstance().setCanShowFolder(true)
        // There are seven entries even with three options turned off, so disabled options are
        // still listed.
        assertEquals(7, enabled.size)
        assertFalse(enabled["DRAFTS"]!!)
        assertFalse(enabled["FILES"]!!)
        assertFalse(enabled["FOLDERS"]!!)
        assertTrue(enabled["STARRED"]!! && enabled["REMINDERS"]!!)

        // With no messenger, saving reports failure by returning false.
        PTAppHelper.getInstance().zoomMessenger = null
        assertFalse(MMCLPanelRepository.saveCustomOptions(MMChatPanelOptDef.values().toList()))
    }

    @Test
    fun pinnedItemsWithUnreadMessagesComeFirst() {
        fun item(name: String, index: Int, pinned: Boolean, unread: Int) =
            PanelItem(name, index).apply { isPinned = pinned; unreadCount = unread }
        val items = listOf(
            item("a", 0, false, 5), item("b", 1, true, 0), item("c", 2, true, 3), item("d", 3, false, 0), item("e", 4, true, 1)
        )
        // c and e are pinned with unread messages, a is unread but not pinned, b is pinned with
        // none, and d has neither. The comparator must give exactly c, e, a, b, d.
        assertEquals(listOf("c", "e", "a", "b", "d"), items.sortedWith(PanelItemOrderComparator()).map { it.name })
    }
}
