/*
 * Checks three list adapters outside any screen. The first is MMChatBuddiesGridView's members
 * grid, whose extra Add and remove-mode cells depend on the mode and the member cap. The second is
 * ChatsListAdapter, which orders, filters and counts chats behind header and footer rows. The
 * third is MultipartFilesAdapter, which holds the compose box's drafts and attached files up to a
 * card limit. Grid clicks go to a listener that writes into events, so one list records the order
 * of actions. ChatLayoutConfig.maxBuddyCount is global and is reset in fillEngine, because one
 * test lowers it.
 */
package com.belrozo.videobox.view.mm

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.ptapp.ZMsgProtos
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.adapter.MultipartFilesAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import us.zoom.proguard.ChatLayoutConfig
import us.zoom.proguard.ChatListItem
import us.zoom.proguard.FilePreviewInfo
import us.zoom.proguard.ItemClickListener
import us.zoom.proguard.NameCollatorProvider
import us.zoom.proguard.PTAppHelper
import us.zoom.videomeetings.R

/** The lists: a chat's members grid, the chats list and the compose box's attached files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuddyGridAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inst = PTAppHelper.getInstance()
    private val events = mutableListOf<String>()

    @Before
    fun fillEngine() {
        inst.zoomMessenger = ZoomMessenger().apply { myself = ZoomBuddy("me@x", "Me") }
        // The cap is global state: gridCellsFollowTheModeAndTheCap lowers it to 4, so every test
        // starts from 20 again.
        ChatLayoutConfig.maxBuddyCount = 20
    }

    /**
     * The member's jid is built from the lowercased name, so "Ann" becomes "ann@x".
     */
    private fun member(name: String, self: Boolean = false) = MMBuddyItem(ZoomBuddy("${name.lowercase()}@x", name), self)

    /**
     * limit is passed to setBuddies alongside the global maxBuddyCount cap.
     */
    private fun grid(vararg members: MMBuddyItem, canRemove: Boolean = true, limit: Int = 0) = MMChatBuddiesGridView(context).apply {
        setListener(object : MMChatBuddiesGridView.Listener {
            override fun onAddClick() { events += "add" }
            override fun onRemoveModeClick() { events += "remove mode" }
            override fun onRemoveBuddy(buddy: MMBuddyItem) { events += "remove ${buddy.screenName}" }
            override fun onBuddyClick(buddy: MMBuddyItem) { events += "open ${buddy.screenName}" }
        })
        setBuddies(members.toList(), canRemove, limit)
    }

    /**
     * A null convertView makes the adapter build a new cell on every call, so a read always shows
     * the current state.
     */
    private fun MMChatBuddiesGridView.cell(i: Int): View = adapter.getView(i, null, this)

    private fun RecyclerView.layOut() { measure(0, 0); layout(0, 0, 1000, 2000) }

    @Test
    fun membersChatsAndAttachedFilesAreListed() {
        val members = grid(member("Zed"), member("Me", self = true), member("Ann"))
        // Three members plus two action cells make 5. Members are sorted by name, Ann, Me, Zed,
        // and cells 3 and 4 are Add and remove-mode, as the recorded events show.
        assertEquals(5, members.adapter.count)
        assertEquals("Ann", (members.cell(0) as MMChatBuddyItemView).screenName)
        members.cell(3).findViewById<View>(R.id.imageButton).performClick()
        members.cell(4).findViewById<View>(R.id.imageButton).performClick()
        // In remove mode the two action cells go away, leaving only the three members.
        assertEquals(3, members.adapter.count)
        val me = members.cell(1) as ViewGroup
        // Own cell's remove control, child 2, is hidden, so myself cannot be removed. Zed's cell
        // at position 2 still has it.
        assertEquals(View.GONE, me.getChildAt(2).visibility)
        (members.cell(2) as ViewGroup).getChildAt(2).performClick()
        assertEquals(listOf("add", "remove mode", "remove Zed"), events)

        val chats = ChatsListAdapter()
        // Only Bob gets a session. Cat has none yet still appears in the list.
        inst.zoomMessenger.addSession(ZoomChatSession("bob@x", ZoomBuddy("bob@x", "Bob")))
        chats.addOrUpdateItem(ChatListItem(inst, "ann@x", "Ann", 100))
        chats.addOrUpdateItem(ChatListItem(inst, "bob@x", "Bob", 300))
        chats.addOrUpdateItem(ChatListItem(inst, "cat@x", "Cat", 200).apply { isPinned = true })
        chats.notifyDataSetChanged()
        chats.setOnRecyclerViewListener(object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) { events += "chat ${chats.getItemAt(position).jid}" }
            override fun onItemLongClick(view: View, position: Int) = false
        })
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context); adapter = chats.proxyAdapter }
        list.layOut()
        // Pinned chats come first, then the newest: Cat is pinned at 200, Bob is at 300 and Ann at
        // 100.
        assertEquals(listOf("Cat", "Bob", "Ann"), (0 until list.childCount).map { (list.getChildAt(it) as MMChatsListItemView).item.title })
        list.getChildAt(2).performClick()
        // Child 2 is Ann, and the click listener reports her jid through getItemAt.
        assertEquals("chat ann@x", events.last())

        val files = MultipartFilesAdapter(context, RecyclerView(context), NameCollatorProvider.getInstance())
        val strip = RecyclerView(context)
        files.attachTo(strip)
        // A draft item with a content URI counts as one card next to the attached files.
        files.setDraftItems(mutableListOf(ZMsgProtos.FontStyleItem(0, 0, 0, "content://drafts/notes.txt", 5)))
        files.addFilePreviews(listOf(file("/a/report.pdf"), file("/a/photo-list.csv")), MultipartFilesAdapter.NoOpClickListener())
        // report.pdf is offered a second time, but the adapter keeps only one copy, so the strip
        // shows 3 cards: the draft and two files.
        files.addFilePreviews(listOf(file("/a/report.pdf")), MultipartFilesAdapter.NoOpClickListener())
        files.notifyDataSetChanged()
        strip.layOut()
        assertEquals(3, strip.childCount)
        // All three cards share view type 256.
        assertEquals(listOf(256, 256, 256), (0 until files.itemCount).map { files.getItemViewType(it) })
        // Removing position 1 and then position 0 leaves only photo-list.csv among the files.
        files.removeItem(1)
        files.removeItem(0)
        assertEquals(listOf("/a/photo-list.csv"), files.files.map { it.file.path })
        // With one file left, the adapter reports 9 more files can be added.
        assertEquals(9, files.remainingCapacity)
    }

    private fun file(path: String) = FilePreviewInfo().apply { this.path = path; fileName = path.substringAfterLast('/') }

    @Test
    fun gridCellsFollowTheModeAndTheCap() {
        // One member with removal allowed gives 2 cells. Two members without removal give 3,
        // because the remove-mode cell is dropped but Add stays.
        assertEquals(2, grid(member("Ann")).adapter.count)
        assertEquals(3, grid(member("Ann"), member("Bob"), canRemove = false).adapter.count)
        val readOnly = grid(member("Ann"), member("Bob")).apply { (adapter as BuddyGridAdapter).isReadOnly = true }
        // Read-only shows only the members, and their remove controls are hidden.
        assertEquals(2, readOnly.adapter.count)
        assertEquals(View.GONE, (readOnly.cell(0) as ViewGroup).getChildAt(2).visibility)

        ChatLayoutConfig.maxBuddyCount = 4
        val capped = grid(member("Ann"), member("Bob"), member("Cat"), member("Dan"), member("Eve"), limit = 1)
        // With the cap at 4 and limit 1, five members yield 4 cells. Cell 2 is Add, and getItem
        // past the end returns null.
        assertEquals(4, capped.adapter.count)
        assertEquals("Bob", (capped.cell(1) as MMChatBuddyItemView).screenName)
        capped.cell(2).findViewById<View>(R.id.imageButton).performClick()
        assertEquals(listOf("add"), events)
        assertNull(capped.adapter.getItem(4))

        // A chat with no members yet shows Add first.
        grid().cell(0).findViewById<View>(R.id.imageButton).performClick()
        assertEquals(listOf("add", "add"), events)
    }

    @Test
    fun chatsListFiltersAndKeepsHeadersFirst() {
        val chats = ChatsListAdapter()
        // One header view and footer type 7 together make headerCount 2, with view types 100000
        // and 7 ahead of the chat rows at 0.
        chats.addHeaderView(TextView(context))
        chats.addFooter(7)
        listOf("ann@x" to 3, "bob@x" to 0, "cat@x" to 1).forEachIndexed { i, (jid, unread) ->
            chats.addOrUpdateItem(ChatListItem(inst, jid, jid, i.toLong()).apply { unreadCount = unread })
        }
        // A second add for "bob@x" updates that entry instead of adding a new one, so itemsCount
        // stays 3. The update gives Bob timestamp 10 and no unread count.
        chats.addOrUpdateItem(ChatListItem(inst, "bob@x", "Bob again", 10))
        // The filter keeps unread chats only: Cat (1 unread, time 2) and Ann (3 unread, time 0),
        // newest first. Bob is left out.
        chats.setFilter { it.unreadCount > 0 }
        assertEquals(2, chats.headerCount)
        assertEquals(listOf(100000, 7, 0, 0), (0 until chats.itemCount).map { chats.getItemViewType(it) })
        assertEquals(listOf("cat@x", "ann@x"), (2 until chats.itemCount).map { chats.getItemAt(it).jid })
        // Position 1 is the footer row, so getItemAt returns null there.
        assertNull(chats.getItemAt(1))
        assertEquals(3, chats.itemsCount)
        // countMatching looks at every stored item, not only the filtered ones: Ann at 0 and Cat
        // at 2 are under 10, and Bob at 10 is not.
        assertEquals(2, chats.countMatching { it.timestamp < 10 })
        chats.removeItem("cat@x")
        chats.notifyDataSetChanged()
        // Once Cat is removed, its filtered index is -1.
        assertEquals(-1, chats.indexOfFilteredJid("cat@x"))
    }

    @Test
    fun attachedFilesStopAtTheCardLimit() {
        // With maxCards set to 2, only the first two of three files are kept and the adapter
        // reports full.
        val files = MultipartFilesAdapter(context, RecyclerView(context), NameCollatorProvider.getInstance(), maxCards = 2)
        files.addFilePreviews((1..3).map { file("/f/$it.pdf") }, MultipartFilesAdapter.NoOpClickListener())
        assertEquals(2, files.fileCount)
        assertEquals(true, files.isFull())
        files.addFilePreview(file("/f/4.pdf"), MultipartFilesAdapter.NoOpClickListener())
        assertEquals(2, files.fileCount)
        // Two files were refused, the third in the batch and the later single one, and two toasts
        // were shown.
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
