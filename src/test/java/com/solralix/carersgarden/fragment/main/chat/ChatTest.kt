/*
 * Exercises the chat tab through ChatServer, whose users and channels each test builds, and
 * through the main screen. A @Before step empties the server and clears the saved channel filter,
 * so every test starts from the unfiltered list. openChatTab registers the logged-in user with the
 * server and opens the tab; filter opens the filter sheet and taps one of its rows. row and titles
 * read the attached rows of the channel list. The channel, its settings and its members are
 * separate activities, each launched from the intent the previous screen started.
 */
package com.solralix.carersgarden.fragment.main.chat

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sendbird.android.ChatServer
import com.sendbird.android.GroupChannel
import com.sendbird.android.Member
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.chat.ChatChannelActivity
import com.solralix.carersgarden.activity.chat.ChatChannelSettingsActivity
import com.solralix.carersgarden.activity.chat.ChatMemberListActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.common.bottomSheet.userAction.UserActionBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The chat tab's channel list with its filter, a channel, its settings and members. */
class ChatTest : MainScreenTest() {

    @Before
    fun emptyChat() {
        ChatServer.reset()
        // The filter lives in AppData, outside any one test, so it is cleared or a test would open
        // on the previous test's filter.
        AppData.chatChannelFilter = null
    }

    private fun list() = shown(ChatChannelListFragment::class.java).requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun row(title: String): View {
        var found: View? = null
        waitUntil {
            val rv = list()
            // Matches the whole title; the wait retries until the list has laid that row out.
            found = (0 until rv.childCount).map { rv.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.tvTitle).text == title }
            found != null
        }
        return found!!
    }

    /**
     * Only rows currently attached to the RecyclerView are read, in on-screen order; an empty
     * result means no row is laid out.
     */
    private fun titles() = list().let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() } }

    private fun filter(row: Int) {
        shown(ChatChannelListFragment::class.java).click(R.id.cvFilter)
        val sheet = shown(ChatChannelFilterMenuBottomSheetFragment::class.java)
        // The sheet is given 300 ms to settle before its row is tapped.
        settle(300)
        sheet.click(row)
    }

    private fun Activity.tap(label: String) {
        // Searches the window's view tree depth first for the first TextView whose text starts
        // with label, so "Members (2)" or a nickname are found by the text the user sees.
        fun walk(v: View): View? = if (v is TextView && v.text.startsWith(label)) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { walk(g.getChildAt(it)) } }
        var target: View? = null
        waitUntil { walk(window.decorView)?.also { target = it } != null }
        target!!.performClick()
    }

    /** Opens the chat tab; the chat service knows the user by the app's nickname. */
    private fun openChatTab() {
        // The server must know the user before the tab loads, under the app nickname, which the
        // member list later shows with " (you)".
        ChatServer.createUser(me.id, me.nickname, null)
        main.findViewById<View>(R.id.vCreateTopic).performClick()
        // Waits until the channel list fragment is shown.
        list()
    }

    @Test
    fun channelIsJoinedFromTheFilterThenOpenedWithItsSettingsAndMembers() {
        openMain()
        ChatServer.createUser("amy-chat", "Amy", null)
        // Amy is the only member, so the user sees the channel only as one not yet joined.
        ChatServer.createChannel("corner", "Carers' corner", true, true, false, "amy-chat")
        openChatTab()

        filter(R.id.rlNotJoined)
        row("Carers' corner").findViewById<View>(R.id.rlJoin).performClick()
        // After the join the channel leaves the not-joined list, which is then empty.
        waitUntil { titles().isEmpty() }
        filter(R.id.rlJoined)
        row("Carers' corner").findViewById<View>(R.id.rlRoot).performClick()

        // Tapping the row starts ChatChannelActivity; launch builds it from that intent.
        val channel = launch<ChatChannelActivity>(nextStartedActivity()).get()
        channel.tap("Settings")
        val settingsIntent = nextStartedActivity()
        // For a group channel the extra is false; the default of true makes a missing extra fail
        // the check.
        assertEquals(false, settingsIntent.getBooleanExtra("hideLeaveChannelOption", true))
        val settings = launch<ChatChannelSettingsActivity>(settingsIntent).get()
        // Two members: Amy and the user who just joined.
        settings.tap("Members (2)")
        val members = launch<ChatMemberListActivity>(nextStartedActivity()).get()
        members.tap("Amy")
        // The user's own entry carries a " (you)" suffix.
        members.tap(me.nickname + " (you)")
    }

    @Test
    fun oneToOneChannelOpensOnlyWithAFriendAndCannotBeLeft() {
        openMain()
        val ben = backend.addUser("Ben" + System.nanoTime() % 10000, "61" + System.nanoTime() % 1000000)
        val cara = backend.addUser("Cara" + System.nanoTime() % 10000, "62" + System.nanoTime() % 1000000)
        // Only Ben is a friend, on both sides; Cara has a one-to-one channel with the user but no
        // friendship.
        state { me.friends.add(ben.id); ben.friends.add(me.id) }
        listOf(ben, cara).forEach {
            ChatServer.createUser(it.id, it.nickname, null)
            ChatServer.createChannel("dm-" + it.id, "", false, false, true, me.id, it.id)
        }
        openChatTab()

        // Opening Cara's channel shows the user action sheet with the chat-disabled title and
        // starts no activity.
        row(cara.nickname!!).findViewById<View>(R.id.rlRoot).performClick()
        val sheet = shown(UserActionBottomSheetFragment::class.java)
        assertEquals(main.getString(R.string.user_action_chat_disabled), sheet.requireView().findViewById<TextView>(R.id.tvTitle).text)
        // Null here means no intent was started by the tap.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

        filter(R.id.rlFriend)
        // One-to-one channels have empty names, so their rows show the other member's nickname.
        // The friend filter lists both, compared as a set so order does not matter.
        waitUntil { titles().toSet() == setOf(ben.nickname, cara.nickname) }
        row(ben.nickname!!).findViewById<View>(R.id.rlRoot).performClick()
        val channel = launch<ChatChannelActivity>(nextStartedActivity()).get()
        // Gives the channel screen time to load before Settings is looked for.
        settle()
        channel.tap("Settings")
        val settingsIntent = nextStartedActivity()
        // For a one-to-one channel the extra is true; the default of false makes a missing extra
        // fail the check.
        assertEquals(true, settingsIntent.getBooleanExtra("hideLeaveChannelOption", false))
        val settings = launch<ChatChannelSettingsActivity>(settingsIntent).get()
        waitUntil { settings.findViewById<View>(R.id.leaveItem)?.visibility == View.GONE }
    }

    @Test
    fun friendFilterListsOneToOneChatsAndHidesABlockedUsers() {
        openMain()
        val ben = backend.addUser("Ben" + System.nanoTime() % 10000, "63" + System.nanoTime() % 1000000)
        val dan = backend.addUser("Dan" + System.nanoTime() % 10000, "64" + System.nanoTime() % 1000000)
        // Dan is blocked by the user while his one-to-one channel still exists on the server.
        state { me.friends.add(ben.id); ben.friends.add(me.id); me.blocked.add(dan.id) }
        listOf(ben, dan).forEach {
            ChatServer.createUser(it.id, it.nickname, null)
            ChatServer.createChannel("dm-" + it.id, "", false, false, true, me.id, it.id)
        }
        ChatServer.createChannel("club", "Club", true, true, false, me.id)
        openChatTab()
        // Waits for the unfiltered list to show the group channel, so the filter is applied to a
        // loaded list.
        row("Club")

        filter(R.id.rlFriend)
        // Exactly Ben: the group channel and the blocked Dan are both filtered out.
        waitUntil { titles() == listOf(ben.nickname) }
        // With friend channels listed, the friend search prompt stays hidden.
        assertEquals(View.GONE, shown(ChatChannelListFragment::class.java).requireView().findViewById<View>(R.id.llSearchFriends).visibility)
    }

    @Test
    fun friendFilterWithoutFriendChannelsOffersFriendSearch() {
        openMain()
        ChatServer.createChannel("club", "Club", true, true, false, me.id)
        openChatTab()
        row("Club")

        filter(R.id.rlFriend)
        waitUntil { titles().isEmpty() }
        // With no friend channels, the friend search prompt is shown instead.
        assertTrue(shown(ChatChannelListFragment::class.java).requireView().findViewById<View>(R.id.llSearchFriends).visibility == View.VISIBLE)
    }

    @Test
    fun publicChannelIAmInIsListedOnce() {
        openMain()
        ChatServer.createUser("dan-chat", "Dan", null)
        // The user is already a member of this channel, which should appear once.
        ChatServer.createChannel("home-club", "Home club", false, true, false, "dan-chat", me.id)
        openChatTab()
        row("Home club")
        // Extra time lets any later load add a second row before the list is compared.
        settle()
        assertEquals(listOf("Home club"), titles())
    }

    @Test
    fun rowShowsJoinOnlyOnAnUnjoinedOpenChannelAndATapJoinsIt() {
        openMain()
        ChatServer.createUser("dan-chat", "Dan", null)
        ChatServer.createChannel("open-club", "Open club", true, true, false, "dan-chat")
        ChatServer.createChannel("our-club", "Our club", true, true, false, "dan-chat", me.id)
        openChatTab()

        // Looks the row up again on every call, since rows can be rebound after a change.
        fun join(title: String) = row(title).findViewById<View>(R.id.rlJoin)
        val joinText = row("Open club").findViewById<TextView>(R.id.tvJoin)
        assertEquals(View.VISIBLE, join("Open club").visibility)
        assertTrue(joinText.isShown)
        assertEquals(main.getString(R.string.chat_channel_join), joinText.text.toString())
        assertEquals(View.GONE, join("Our club").visibility)
        // isShown is false when the view or any parent is not visible, so this covers hidden
        // parents too.
        assertFalse(row("Our club").findViewById<View>(R.id.tvJoin).isShown)

        join("Open club").performClick()
        waitUntil { join("Open club").visibility == View.GONE }
        var state: Member.MemberState? = null
        // getChannel reports through a callback; state stays null until it runs, which the next
        // wait covers, and JOINED shows the server recorded the join.
        GroupChannel.getChannel("open-club") { channel, _ -> state = channel?.myMemberState }
        waitUntil { state != null }
        assertEquals(Member.MemberState.JOINED, state)
    }
}
