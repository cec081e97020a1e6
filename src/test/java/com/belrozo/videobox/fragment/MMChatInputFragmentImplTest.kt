/*
 * Opens the group chat screen and works its compose box. It sends a message with a mention, picks
 * an emoji from the ":" popup, opens the shortcut and sticker panels and sends a long message.
 * fillEngine builds a group that holds myself and Bob and registers its session. It also adds one
 * frequent emoji, which is what feeds the emoji popup. Because the field clears after each send,
 * every later step starts from an empty field, and the assertions depend on that order. idle()
 * runs the main looper so that sends and fragment transactions take effect before anything is
 * checked.
 */
package com.belrozo.videobox.fragment

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.mm.sticker.stickerV2.ChatStickerPanelFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import us.zoom.core.data.emoji.CommonEmoji
import us.zoom.proguard.PTAppHelper
import java.time.Duration

/** The chat compose box inside the group chat screen, on the chat engine stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MMChatInputFragmentImplTest {
    private val messenger = ZoomMessenger()
    private val group = ZoomGroup("g1", "Carers", true, false)
    /**
     * The session id "g1" matches the group's id and the "groupId" argument the screen is opened
     * with.
     */
    private val session = ZoomChatSession("g1", group)
    private var controller: ActivityController<SimpleActivity>? = null

    @Before
    fun fillEngine() {
        PTAppHelper.getInstance().zoomMessenger = messenger
        messenger.myself = ZoomBuddy("me@x", "Me")
        group.addBuddy(messenger.myself)
        // With myself and Bob as members, the test expects Bob at item 0 of the mention popup.
        group.addBuddy(ZoomBuddy("bob@x", "Bob"))
        messenger.addSession(session)
        // This emoji is item 0 of the popup that ":" opens.
        messenger.frequentEmojis.add(CommonEmoji("\uD83D\uDE00", ":grinning:"))
    }

    @After
    fun closeScreen() {
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Every step that sends a message or adds a fragment is followed by this call, because that
     * work is posted to the main looper.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun sendsAMentionAndOpensShortcutsEmojiAndStickers() {
        val args = Bundle().apply { putBoolean("isGroup", true); putString("groupId", "g1") }
        controller = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), IMThreadsFragment::class.java.name, args)
        ).setup()
        idle()
        val input = (controller!!.get().contentFragment as IMThreadsFragment).chatInputFragment as MMChatInputFragmentImpl
        val field = input.inputEditText

        // Typing "@" opens the command popup as a mention list.
        field.append("Hi @")
        // Picking item 0 puts Bob's name in place of the typed "@". The final text "Hi @Bob see
        // you" shows that a space was inserted after the name, because "see you" is appended with
        // no leading space.
        input.commandPopup.performItemClick(0)
        field.append("see you")
        assertEquals("Hi @Bob see you", field.text.toString())
        input.sendButton.performClick()
        idle()
        val sent = session.allMessages.last()
        assertEquals("Hi @Bob see you", sent.body)
        // Besides the text, the message records the mention by jid. Exactly one entry, "bob@x", is
        // expected.
        assertEquals(listOf("bob@x"), sent.atInfoList.atInfoItemList.map { it.jid })

        // The previous send emptied the field, so the field now holds only ":".
        field.append(":")
        input.commandPopup.performItemClick(0)
        // Choosing the emoji replaces the ":" query, so the whole field becomes the emoji's text.
        assertEquals("\uD83D\uDE00", field.text.toString())

        input.shortcutButton.performClick()
        // The shortcut panel shows up in the child fragment manager right after the click, without
        // idling.
        assertTrue(input.childFragmentManager.fragments.any { it is PrimaryShortcutsFragment })
        input.stickerButton.performClick()
        // The sticker panel is only checked after idling, and the check requires it to be added,
        // not merely present.
        idle()
        assertTrue(input.childFragmentManager.fragments.any { it is ChatStickerPanelFragment && it.isAdded })

        // A message longer than 500 characters, within the chat's limit, is sent too.
        field.setText("a".repeat(600))
        // At 600 characters the send button stays enabled.
        assertTrue(input.sendButton.isEnabled)
        input.sendButton.performClick()
        idle()
        assertEquals("a".repeat(600), session.allMessages.last().body)
    }
}
