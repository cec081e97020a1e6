/*
 * Covers the compose-box shortcuts in three layers. labels() opens the primary or secondary
 * shortcuts fragment and reads its row labels, so the list reflects the messenger flags. The first
 * test then drives CustomizeShortcutsAdapter directly in a RecyclerView. An ItemTouchHelper sends
 * drags to moveItem, and a ShortcutOptActionListener sends visibility clicks to toggleVisibility.
 * A separate test checks that a gone row takes no space. The last test calls resolveType on three
 * shortcut controls. resolveType returns the shortcut type the chat may offer, or 0 when it may
 * not. fillEngine resets the PTAppHelper flags before every test, since tests change them.
 */
package com.belrozo.videobox.view.adapter.composeBox.adapter

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.fragment.PrimaryShortcutsFragment
import com.belrozo.videobox.fragment.SecondaryShortcutsFragment
import com.belrozo.videobox.model.msg.SecondaryMessengerHelper
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.adapter.composeBox.ops.impl.AudioMeetingShortcutsImpl
import com.belrozo.videobox.view.adapter.composeBox.ops.impl.ChatAppShortcutsControl
import com.belrozo.videobox.view.adapter.composeBox.ops.impl.VideoMessageShortcutsControl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext2
import us.zoom.proguard.PTAppHelper
import us.zoom.proguard.ShortcutItem
import us.zoom.proguard.ShortcutOptActionListener
import us.zoom.proguard.ShortcutOption
import us.zoom.proguard.ShortcutParam
import us.zoom.videomeetings.R

/** Compose-box shortcuts: the chat's shortcuts listed, shown or hidden and reordered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CustomizeShortcutsAdapterTest {
    private val messenger = ZoomMessenger()
    /**
     * inst is the shared PTAppHelper singleton, so any flag one test changes would carry over if
     * fillEngine did not reset it.
     */
    private val inst = PTAppHelper.getInstance()

    @Before
    fun fillEngine() {
        inst.zoomMessenger = messenger
        inst.isEnableRecordVideoMessage = true
        inst.isFileTransferDisabled = false
        inst.fileTransferRestriction = 0
        messenger.myself = ZoomBuddy("me@x", "Me")
        messenger.addSession(ZoomChatSession("ann@x", ZoomBuddy("ann@x", "Ann")))
        messenger.addSession(ZoomChatSession("g1", ZoomGroup("g1", "Carers", true, false)))
    }

    /**
     * Builds a fresh activity hosting the given fragment. The fragment's root view must be a
     * RecyclerView, and the label is read from child index 1 of each row.
     */
    private fun labels(fragmentClass: Class<*>): List<String> {
        val activity = Robolectric.buildActivity(
            SimpleActivity::class.java, SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), fragmentClass.name, null)
        ).setup().get()
        val list = activity.contentFragment!!.requireView() as RecyclerView
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed layout box that follows is tall
        // enough for every row to be created.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { ((list.getChildAt(it) as android.view.ViewGroup).getChildAt(1) as TextView).text.toString() }
    }

    @Test
    fun shortcutsAreListedShownOrHiddenAndReordered() {
        assertEquals(listOf("Audio call", "Meeting", "Video message"), labels(PrimaryShortcutsFragment::class.java))
        // The secondary list takes its video-message flag from SecondaryMessengerHelper, not from
        // inst, so turning the flag off there drops only "Video message" from that list.
        SecondaryMessengerHelper.getInstance().isEnableRecordVideoMessage = false
        assertEquals(listOf("Audio call", "Meeting"), labels(SecondaryShortcutsFragment::class.java))

        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // adapter is lateinit because the touch helper's callback refers to it, yet the helper has
        // to be passed into the adapter's constructor.
        lateinit var adapter: CustomizeShortcutsAdapter
        val touchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                adapter.moveItem(rv, from, to)
                return true
            }

            override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) = adapter.onItemSwiped(vh, direction)
        })
        adapter = CustomizeShortcutsAdapter(context, touchHelper)
        adapter.setOnShortcutOptActionListener(object : ShortcutOptActionListener {
            override fun onShortcutOptAction(holder: CustomizeShortcutsAdapter.ShortcutViewHolder, item: ShortcutItem, action: Int, position: Int) {
                // Only action code 3 is handled, by passing it on to toggleVisibility. Every other
                // action is ignored.
                if (action == 3) adapter.toggleVisibility(holder, item, false, position)
            }
        })
        list.adapter = adapter
        touchHelper.attachToRecyclerView(list)
        fun shortcut(type: Int, label: String, pinned: Boolean = false) =
            ShortcutItem(ShortcutOption(type, label, R.drawable.zm_ic_back_tablet, if (type >= 65536) "" else null), pinned, false)
        adapter.submitShortcuts(
            mutableListOf(shortcut(1, "Emoji", pinned = true), shortcut(6, "Audio call"), shortcut(7, "Meeting"), shortcut(65536, "Polls"))
        )
        fun layOut() = list.run { measure(0, 0); layout(0, 0, 1000, 3000) }
        layOut()
        // Holders are looked up again after every layout, because moves and rebinding can change
        // which holder sits at a position.
        fun holder(position: Int) = list.findViewHolderForAdapterPosition(position) as CustomizeShortcutsAdapter.ShortcutViewHolder

        assertEquals(0, adapter.pinnedIndex)
        // The pinned row has no visibility icon.
        assertEquals(View.GONE, holder(0).getVisibilityIcon().visibility)
        // The click on Polls' icon reaches the listener with code 3, and the test expects the item
        // at position 3 to be hidden afterwards.
        holder(3).getVisibilityIcon().performClick()
        layOut()
        assertTrue(adapter.getShortcuts()[3].isHidden())
        // The hidden row's view is not in the selected state.
        assertFalse(holder(3).itemView.isSelected)

        // The first move takes Polls from position 3 up to 1. The second aims Audio call at the
        // pinned row at 0. The expected order shows that Emoji stays first and ends as Emoji,
        // Polls, Meeting, Audio call.
        adapter.moveItem(list, holder(3), holder(1))
        layOut()
        adapter.moveItem(list, holder(2), holder(0))
        assertEquals(listOf("Emoji", "Polls", "Meeting", "Audio call"), adapter.getShortcuts().map { it.displayName(context) })
        // getItemsAfterPinned leaves out the pinned Emoji and keeps the rest in their current
        // order.
        assertEquals(listOf("Polls", "Meeting", "Audio call"), adapter.getItemsAfterPinned().map { it.displayName(context) })
    }

    @Test
    fun shortcutsARowCannotOfferTakeNoRoom() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = CustomizeShortcutsAdapter(context, ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, 0) {
            override fun onMove(rv: RecyclerView, a: RecyclerView.ViewHolder, b: RecyclerView.ViewHolder) = false
            override fun onSwiped(vh: RecyclerView.ViewHolder, direction: Int) {}
        }))
        // setGone marks the item as one the chat cannot offer, which is different from hidden.
        val gone = ShortcutItem(ShortcutOption(8, "Video message", R.drawable.zm_ic_back_tablet, null), false, false).apply { setGone(true) }
        adapter.submitShortcuts(mutableListOf(gone))
        val holder = adapter.onCreateViewHolder(android.widget.FrameLayout(context), 0)
        // The holder is created and bound by hand on a FrameLayout parent, so no RecyclerView or
        // layout is needed.
        adapter.onBindViewHolder(holder, 0)
        assertEquals(View.GONE, holder.itemView.visibility)
        // Besides being GONE, the row's height is set to 0, so it takes no room even where a
        // parent measures GONE children.
        assertEquals(0, holder.itemView.layoutParams.height)
    }

    @Test
    fun eachShortcutIsOfferedOnlyWhereTheChatAllows() {
        val nav = NavContext2(inst)
        val ann = messenger.getBuddyWithJID("ann@x")
        // Session "g1" gets no buddy and any other session gets Ann, so each param describes
        // either a group or a one-to-one chat.
        fun param(type: Int, session: String, edit: Boolean = false, disabled: Boolean = false, restricted: Boolean = false) =
            ShortcutParam(type, session, if (session == "g1") null else ann, edit, disabled, restricted)

        val audio = AudioMeetingShortcutsImpl(inst, nav)
        // For the buddy, type 7 resolves to 6. For the group, type 6 resolves to 7 unless edit is
        // true, in which case 6 is kept.
        assertEquals(6, audio.resolveType(param(7, "ann@x")))
        assertEquals(7, audio.resolveType(param(6, "g1")))
        assertEquals(6, audio.resolveType(param(6, "g1", edit = true)))
        // disabled, or a type this control does not handle such as 8, resolves to 0.
        assertEquals(0, audio.resolveType(param(7, "ann@x", disabled = true)))
        assertEquals(0, audio.resolveType(param(8, "ann@x")))

        val video = VideoMessageShortcutsControl(inst, nav)
        assertEquals(8, video.resolveType(param(8, "ann@x")))
        // Once Ann is external and fileTransferRestriction is 1, video messages are refused in her
        // chat but still offered in the group.
        ann.isExternalUser = true
        inst.fileTransferRestriction = 1
        assertEquals(0, video.resolveType(param(8, "ann@x")))
        assertEquals(8, video.resolveType(param(8, "g1")))
        // With recording video messages turned off, even the group resolves to 0.
        inst.isEnableRecordVideoMessage = false
        assertEquals(0, video.resolveType(param(8, "g1")))

        val apps = ChatAppShortcutsControl(inst, nav)
        // An app type such as 65537 is returned as it is, unless restricted is set. Type 9 is not
        // one this control handles.
        assertEquals(65537, apps.resolveType(param(65537, "g1")))
        assertEquals(0, apps.resolveType(param(65537, "g1", restricted = true)))
        assertEquals(0, apps.resolveType(param(9, "g1")))
        // A MessengerInstance whose zoomMessenger is null makes the control resolve to 0 instead
        // of failing.
        assertEquals(0, ChatAppShortcutsControl(object : MessengerInstance() {}.apply { zoomMessenger = null }, nav).resolveType(param(65537, "g1")))
    }
}
