/*
 * Opens ZmMeetingChatInputFragment in SimpleActivity on a meeting chat session with two meeting
 * users. It sends one message to everyone and one to a single attendee, then checks what is stored
 * on the session. Setup puts the same messenger into MeetingMessengerInst and registers both users
 * in a ConfInstance that it makes the default one.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.confapp.CmmUser
import com.belrozo.videobox.model.msg.MeetingMessengerInst
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.ConfChatAttendeeItem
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
import us.zoom.proguard.ConfInstance
import us.zoom.proguard.ConfMultiInstManager
import java.time.Duration

/** The in-meeting chat compose box, hosted as the meeting hosts it, on the meeting and chat stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfChatInputFragmentTest {
    private val messenger = ZoomMessenger()
    /**
     * meet@conf serves as the session id, the group id, the messenger's current session and the
     * fragment's sessionId argument.
     */
    private val session = ZoomChatSession("meet@conf", ZoomGroup("meet@conf", "Meeting chat", false, false))
    private var controller: ActivityController<SimpleActivity>? = null

    @Before
    fun joinMeeting() {
        MeetingMessengerInst.getInstance().zoomMessenger = messenger
        messenger.myself = ZoomBuddy("me@conf", "Me")
        messenger.addSession(session)
        messenger.seesionID = "meet@conf"
        // Maps meeting guid g-bob to chat id bob@conf. The private message is expected to carry
        // bob@conf as its receiver.
        messenger.setZoomMeetUserId("g-bob", "bob@conf")
        val conf = ConfInstance()
        // Myself is user 1, and Bob is user 2 with guid g-bob; these are the values the attendee
        // item below carries.
        conf.userList.setMyself(CmmUser(1, "Me", "g-me"))
        conf.userList.addUser(CmmUser(2, "Bob", "g-bob"))
        ConfMultiInstManager.getInstance().setDefaultConfInst(conf)
    }

    @After
    fun leave() {
        // The ?. chain skips teardown when a test failed before building the activity.
        controller?.pause()?.stop()?.destroy()
    }

    /**
     * Runs main-looper tasks due within the next three seconds.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

    @Test
    fun sendsToEveryoneThenToOneAttendee() {
        val args = Bundle().apply { putString("sessionId", "meet@conf") }
        controller = Robolectric.buildActivity(
            SimpleActivity::class.java,
            SimpleActivity.newIntent(RuntimeEnvironment.getApplication(), ZmMeetingChatInputFragment::class.java.name, args)
        ).setup()
        idle()
        val input = controller!!.get().contentFragment as ZmMeetingChatInputFragment

        // No attendee has been picked yet, so this message is expected with type 0 and has no
        // receiver check.
        input.commandEditText.setText("Hello all")
        input.sendButton.performClick()
        idle()
        val toAll = session.allMessages.last()
        assertEquals("Hello all" to 0, toAll.body to toAll.meetChatMsgType)

        // Calls onActivityResult directly with request code 10 and a ConfChatAttendeeItem for user
        // 2 with guid g-bob, so no chooser screen is opened.
        input.onActivityResult(10, Activity.RESULT_OK, Intent().putExtra("EXTRA_WEBINAR_BUDDY", ConfChatAttendeeItem("Bob", null, 2, "g-bob", -1)))
        input.commandEditText.setText("Hi Bob")
        input.sendButton.performClick()
        idle()
        val toBob = session.allMessages.last()
        // Once the attendee is chosen, the next message is expected with type 3 and receiver
        // bob@conf, the chat id mapped from g-bob in setup.
        assertEquals(Triple("Hi Bob", 3, "bob@conf"), Triple(toBob.body, toBob.meetChatMsgType, toBob.meetChatReceiverGuid))
    }
}
