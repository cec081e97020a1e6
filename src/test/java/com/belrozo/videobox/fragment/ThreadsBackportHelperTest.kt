/*
 * Checks two parts of the thread UI against a messenger filled in fillEngine. The first is
 * IMCommentsRecyclerView, which lists one thread's comments. The second is
 * ZmSessionBriefInfoTitleView, which shows icons and a label for a session. The comments test
 * loads thread "t1", lays the list out and reads each row's text and horizontal gravity. It then
 * clears messenger.myself and reloads to see the gravity change. The title test binds the same
 * view to a group and then to a buddy, and compares which of three views are visible and what the
 * label says. Flags on the shared buddy "ann" change between binds.
 */
package com.belrozo.videobox.fragment

import android.app.Application
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.belrozo.videobox.ptapp.mm.ZoomBuddy
import com.belrozo.videobox.ptapp.mm.ZoomChatSession
import com.belrozo.videobox.ptapp.mm.ZoomGroup
import com.belrozo.videobox.ptapp.mm.ZoomMessage
import com.belrozo.videobox.ptapp.mm.ZoomMessenger
import com.belrozo.videobox.view.ZmSessionBriefInfoTitleView
import com.belrozo.videobox.view.mm.IMCommentsRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import us.zoom.proguard.NavContext
import us.zoom.proguard.PTAppHelper
import us.zoom.videomeetings.R

/** The thread pieces on the chat engine stand-in: a thread's comments and the title's icons and labels. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThreadsBackportHelperTest {
    private val messenger = ZoomMessenger()
    private val ann = ZoomBuddy("ann@x", "Ann")
    /**
     * A getter, so the application is looked up each time it is used rather than stored when the
     * test object is built.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun fillEngine() {
        PTAppHelper.getInstance().zoomMessenger = messenger
        // myself is also registered as a buddy, which lets the sender "me@x" resolve to the name
        // "Me" in the row text.
        messenger.myself = ZoomBuddy("me@x", "Me").also { messenger.addBuddy(it) }
        messenger.addSession(ZoomChatSession("ann@x", ann).apply {
            // "t1" has no parent thread id, so it is the thread root, not a comment.
            addMessage(ZoomMessage("t1", "ann@x", "Lunch at noon?", null, 1000))
            // Comments are added out of time order: c2 at 3000 comes before c1 at 2000. x1 belongs
            // to thread "t9". The expected rows show that only t1's comments appear and that they
            // are sorted by time: c1 "Where?" first, then c2 "Yes".
            addMessage(ZoomMessage("c2", "me@x", "Yes", "t1", 3000))
            addMessage(ZoomMessage("c1", "ann@x", "Where?", "t1", 2000))
            addMessage(ZoomMessage("x1", "ann@x", "Other thread", "t9", 2500))
        })
    }

    @Test
    fun listsAThreadsCommentsOldestFirstWithOwnOnesAtTheEnd() {
        val list = IMCommentsRecyclerView(context)
        // rows() reloads the thread and lays the list out again on every call, so each call
        // reflects the messenger as it is at that moment.
        fun rows(): List<TextView> {
            list.loadThread("ann@x", "t1")
            // Exact 800 by 1200 specs give the list a real size, so it creates its child rows
            // during layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 800, 1200)
            return (0 until list.childCount).map { list.getChildAt(it) as TextView }
        }
        val rows = rows()
        assertEquals(listOf("Ann: Where?", "Me: Yes"), rows.map { it.text.toString() })
        // The mask keeps only the horizontal gravity bits. Ann's comment sits at START and the
        // comment from myself sits at END.
        assertEquals(listOf(Gravity.START, Gravity.END), rows.map { it.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK })

        messenger.myself = null  // without its own buddy no comment counts as its own
        // The same "Me: Yes" row, now at index 1 again, falls back to START.
        assertEquals(Gravity.START, rows()[1].gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
    }

    @Test
    fun titleShowsChannelAndMuteForAGroupButTheExternalLabelForABuddy() {
        val group = ZoomChatSession("g1", ZoomGroup("g1", "Team", true, false))
        messenger.addSession(group)
        // Only "g1" is muted. Ann's session is not.
        messenger.notificationSettingMgr.setMutedSession("g1", true)
        ann.setExternalUser(true)
        val title = ZmSessionBriefInfoTitleView(context)
        // The three booleans are, in order: the private-channel icon, the muted icon and the
        // external label.
        fun shown() = listOf(R.id.ivPrivateChannel, R.id.ivMuted, R.id.txtSessionListExternal)
            .map { title.findViewById<View>(it).visibility == View.VISIBLE }
        val nav = NavContext(PTAppHelper.getInstance())

        // The group binds with both the private-channel and muted icons shown and the external
        // label hidden.
        title.bindSession("g1", PTAppHelper.getInstance(), nav)
        assertEquals(listOf(true, true, false), shown())

        // Rebinding the same view to the buddy hides both group icons and shows the label, because
        // Ann was marked external above.
        title.bindSession("ann@x", PTAppHelper.getInstance(), nav)
        assertEquals(listOf(false, false, true), shown())
        assertEquals(context.getString(R.string.zm_lbl_external_128508),
            title.findViewById<TextView>(R.id.txtSessionListExternal).text.toString())

        ann.setRobot(true)  // a robot's label wins over the external one
        title.bindSession("ann@x", PTAppHelper.getInstance(), nav)
        // The robot label is written into the same txtSessionListExternal view the external label
        // used.
        assertEquals(context.getString(R.string.zm_accessibility_robot_icon_395123),
            title.findViewById<TextView>(R.id.txtSessionListExternal).text.toString())
    }
}
