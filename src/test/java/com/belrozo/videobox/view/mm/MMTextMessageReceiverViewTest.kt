/*
 * Robolectric tests for a receiver's text row, its meta-info header, the message long-press menu,
 * the file-restriction row and the header decoration and edited-label rules, all run against a
 * ZoomMessenger set up in memory. Each test starts from fillEngine, which puts a fresh messenger
 * on the shared PTAppHelper instance and starts a host activity. The message helper builds the
 * item the views and menus read, and menu turns a MessageMenuBuilder run into its labels. Later
 * steps in a test depend on the engine state set earlier in the same test.
 */
package com.belrozo.videobox.view.mm

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.mm.message.menus.MenuOption
import com.belrozo.videobox.view.mm.message.menus.MessageMenuBuilder
import com.belrozo.videobox.view.mm.message.messageHeader.BuddyDecorationEnums
import com.belrozo.videobox.view.mm.message.messageHeader.MsgEditedLabelUtils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.zoom.proguard.BuddyDecorationMeta
import us.zoom.proguard.ChatViewFactory
import us.zoom.proguard.MenuArgs
import us.zoom.proguard.MessageMenuItem
import us.zoom.proguard.PTAppHelper
import us.zoom.videomeetings.R

/** Message rows, their headers and the message menu, as a chat's message list shows them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MMTextMessageReceiverViewTest {
    /**
     * JUnit makes a new test instance for each test, so every test gets a new messenger even
     * though PTAppHelper.getInstance() is shared.
     */
    private val messenger = ZoomMessenger()
    private val inst = PTAppHelper.getInstance()
    private lateinit var activity: Activity

    @Before
    fun fillEngine() {
        // Put the fresh messenger on the shared helper first, so nothing is left over from an
        // earlier test.
        inst.zoomMessenger = messenger
        messenger.myself = ZoomBuddy("me@x", "Me")
        // Ann is marked external both here and on the message item, so the header shows the
        // "External" label.
        messenger.addBuddy(ZoomBuddy("ann@x", "Ann").apply { isExternalUser = true })
        messenger.addSession(ZoomChatSession("g1", ZoomGroup("g1", "Carers", true, false)))
        activity = Robolectric.buildActivity(
            SimpleActivity::class.java, SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), Fragment::class.java.name, null)
        ).setup().get()
    }

    /**
     * The defaults describe a shown, external group message from Ann in g1. build runs last, so
     * anything a test sets there overrides them.
     */
    private fun message(build: MMMessageItem.() -> Unit = {}) = MMMessageItem(inst).apply {
        sessionId = "g1"; messageId = "m1"; senderJid = "ann@x"; senderName = "Ann"
        isGroupMessage = true; showScreenName = true; messageState = 3; isExternalUser = true
        build()
    }

    /**
     * MessageMenuBuilder adds its items to the list through the host, which hands over the message
     * and the activity. The labels come back in the order the builder added them, so the
     * assertions also check menu order.
     */
    private fun menu(item: MMMessageItem, args: MenuArgs = MenuArgs(inst, "g1")): List<String> {
        val items = mutableListOf<MessageMenuItem>()
        MessageMenuBuilder(object : MenuOption.MessageMenuHost {
            override fun getMessageItem() = item
            override fun getActivity() = activity
        }).buildMenuItems(items, args)
        return items.map { it.label }
    }

    @Test
    fun aRowShowsItsSenderHeaderAndMenu() {
        val item = message { isThreadMessage = true }
        val list = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
        activity.setContentView(list)
        val stubId = View.generateViewId()
        // The header is inflated in place of this stub, so the stub must already sit in a parent.
        // Its id is how inflateMetaInfoView finds it.
        list.addView(ViewStub(activity).apply { id = stubId })
        val header = ChatViewFactory.getInstance().inflateMetaInfoView(list, stubId, View.generateViewId())
        header.setMessageItem(item)
        val row = MMTextMessageReceiverView(activity, ChatViewFactory.getInstance())
        list.addView(row)
        row.setMessageItem(item)
        val pressed = mutableListOf<MMMessageItem>()
        row.setOnMessageActionListener(object : AbsMessageView.OnMessageActionListener {
            override fun onClickAvatar(item: MMMessageItem) {}
            // Returning the result of add, which is true, marks the long click as handled. pressed
            // then shows that the row passed this item on exactly once.
            override fun onLongClickAvatar(item: MMMessageItem) = pressed.add(item)
            override fun onLongClickMessage(item: MMMessageItem) = false
            override fun onReactionClick(item: MMMessageItem, emoji: String) {}
        })

        assertEquals(View.VISIBLE, header.getTallylabelVisibility())
        assertEquals("External", header.findViewById<TextView>(R.id.txtExternalUser).text.toString())
        assertEquals("Ann sent a file, but file transfer is turned off", row.findViewById<TextView>(R.id.inflatedtxtMessage).text.toString())
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.txtScreenName).visibility)
        row.getAvatarView().performLongClick()
        // A thread message with the default args gets only the thread actions, not pin or save.
        assertEquals(listOf("Reply", "Follow thread"), menu(pressed.single()))
    }

    @Test
    fun plainMessagesArePinnedAndSavedButNotWhenEncryptedOrFailed() {
        // With the default args, a plain message gets pin and save. The pinned and bookmarked args
        // below switch both labels to their undo forms.
        assertEquals(listOf("Pin message", "Save message"), menu(message()))
        val pinned = MenuArgs(inst, "g1").apply { pinConfig.pinnedChecker = { true }; bookmarked = true }
        assertEquals(listOf("Unpin message", "Remove from saved"), menu(message(), pinned))
        // An encrypted message keeps pin but loses save.
        assertEquals(listOf("Pin message"), menu(message { isE2EMessage = true }))
        messenger.threadDataProvider.setThreadFollowed("g1", "m1", true)
        // Once the thread is marked as followed in the thread data provider, a comment message
        // offers reply and unfollow instead of pin and save.
        assertEquals(listOf("Reply", "Unfollow thread"), menu(message { isCommentMessage = true }))
        // A failed send, with pin and bookmark turned off, leaves resend as the only item.
        assertEquals(listOf("Resend message"), menu(message(), MenuArgs(inst, "g1").apply { sendFailed = true; pinAndBookmarkDisabled = true }))
    }

    @Test
    fun restrictedFileRowsSayWhoTurnedTransferOff() {
        inst.zoomFileContentMgr!!.addFile(MMZoomFile("w1", "plan.pdf", 10))
        inst.setFileDownloadRestriction(5)
        val row = MMFileRestrictionReceiverView(activity, ChatViewFactory.getInstance())
        // The first file id is not in the file manager and the second is, so the row has to cope
        // with a lookup that fails before it reaches w1.
        row.setMessageItem(message { fileIds = listOf(ZoomMessage.FileID(0, "missing"), ZoomMessage.FileID(1, "w1")) })
        assertEquals("File transfer is turned off for the sender", row.findViewById<TextView>(R.id.errorTxt).text.toString())
        // The restriction is set on the shared helper, so it is put back to 0 before the test
        // ends.
        inst.setFileDownloadRestriction(0)
    }

    @Test
    fun headerDecorationsFollowTheSendersAccount() {
        // guest fills two constructor slots at once, so one flag covers both of them.
        fun meta(robot: Boolean = false, status: Int = 0, external: Boolean = false, guest: Boolean = false) =
            BuddyDecorationMeta(robot, false, external, status, guest, guest, false)
        // The asserts set the order in which flags win: robot beats guest, guest beats status 2,
        // status 2 beats external, and external beats no flags.
        assertEquals(BuddyDecorationEnums.APP, BuddyDecorationEnums[meta(robot = true, guest = true)])
        assertEquals(BuddyDecorationEnums.GUEST, BuddyDecorationEnums[meta(guest = true, status = 2)])
        assertEquals(BuddyDecorationEnums.DELETED, BuddyDecorationEnums[meta(status = 2, external = true)])
        assertEquals(BuddyDecorationEnums.EXTERNAL, BuddyDecorationEnums[meta(external = true)])
        assertEquals(BuddyDecorationEnums.NONE, BuddyDecorationEnums[meta()])

        assertEquals(R.string.zm_mm_edit_message_time_362664, MsgEditedLabelUtils.getEditedLabelRes(message { messageType = 1 }))
        // This changes Ann's buddy record in the messenger. The message item does not change, yet
        // a messageType 1 message now gets the update label instead of the edit label.
        messenger.getBuddyWithJID("ann@x").isRobot = true
        assertEquals(R.string.zm_mm_edit_message_time_362664, MsgEditedLabelUtils.getEditedLabelRes(message { messageType = 0 }))
        assertEquals(R.string.zm_mm_update_message_time_104206, MsgEditedLabelUtils.getEditedLabelRes(message { messageType = 1 }))
    }
}
