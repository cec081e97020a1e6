/*
 * Opens IMThreadsFragment inside SimpleActivity for a one-to-one chat, then checks that the screen
 * shows the session's history and can send a new message. fillEngine puts the messenger on the
 * PTAppHelper singleton before any screen exists, so when the fragment loads it reads this
 * messenger and its session. The test builds the activity with arguments that name the buddy and
 * lets the main looper run the loading work. It then reads the list, types into the input fragment
 * and sends. Finally it checks three things: the session holds the new message, the list shows it
 * and the field is empty. closeScreen tears the activity down after each test.
 */
package com.belrozo.videobox.fragment

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import us.zoom.proguard.PTAppHelper
import java.time.Duration

/** The thread chat screen hosted as the host program hosts it, on the chat engine stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IMThreadsFragmentTest {
    private val messenger = ZoomMessenger()
    /**
     * The session id and the buddy's id are the same "ann@x", and that is the id the screen
     * arguments use to find this session.
     */
    private val session = ZoomChatSession("ann@x", ZoomBuddy("ann@x", "Ann"))
    private var controller: ActivityController<SimpleActivity>? = null

    @Before
    fun fillEngine() {
        PTAppHelper.getInstance().zoomMessenger = messenger
        messenger.myself = ZoomBuddy("me@x", "Me")
        messenger.addSession(session)
        // Timestamps 1000 and 2000 put "Lunch at noon?" before "Yes", which is the order the list
        // assertion expects.
        session.addMessage(ZoomMessage("m1", "ann@x", "Lunch at noon?", null, 1000))
        session.addMessage(ZoomMessage("m2", "me@x", "Yes", null, 2000))
    }

    @After
    fun closeScreen() {
        // The safe calls make teardown do nothing when setup never assigned a controller.
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun showsTheSessionsMessagesAndSendsOne() {
        // With "isGroup" false, the screen looks up its session by "buddyId", so this value must
        // equal the session id added in fillEngine.
        val args = Bundle().apply { putBoolean("isGroup", false); putString("buddyId", "ann@x") }
        controller = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), IMThreadsFragment::class.java.name, args)
        ).setup()
        // idleFor moves the paused main looper's clock forward 3 seconds, so delayed posts from
        // loading run as well as immediate ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // contentFragment is cast because the activity was started with IMThreadsFragment's class
        // name.
        val screen = controller!!.get().contentFragment as IMThreadsFragment
        val list = screen.threadsRecyclerView
        assertEquals(listOf("Lunch at noon?", "Yes"), list.messageItems.map { it.message.toString() })

        val input = screen.chatInputFragment as MMChatInputFragmentImpl
        input.inputEditText.setText("See you there")
        input.sendButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // The sent message is read back from the session itself, so the assertion covers the path
        // into the messenger and not only the UI.
        val sent = session.allMessages.last()
        // Pairing body and senderID checks in one assertion that the message was stored as sent by
        // myself, "me@x".
        assertEquals("See you there" to "me@x", sent.body to sent.senderID)
        assertEquals("See you there", list.messageItems.last().message.toString())
        // After a send the compose field is cleared.
        assertEquals("", input.inputEditText.text.toString())
    }
}
