/*
 * Drives MainActivity's own views: the bottom menu and back on the view pager, the hidden player
 * bar, the chat unread badge, and the home tab's notification dot. Changes are made from outside
 * the app, through ChatServer for messages and backend state for notifications. The tests then
 * poll until the views follow.
 */
package com.solralix.carersgarden.activity

import android.view.View
import androidx.viewpager.widget.ViewPager
import com.sendbird.android.ChatServer
import com.solralix.carersgarden.R
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.home.HomeFragment
import com.solralix.carersgarden.model.UserActivityLog
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

/** The main screen's bottom menu, player bar and badges. */
class MainActivityTest : MainScreenTest() {

    private fun tap(id: Int) = main.findViewById<View>(id).performClick()

    @Test
    fun menuSwitchesTabsAndTheChatBadgeShowsUnreadMessages() {
        openMain()
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(View.GONE, main.findViewById<View>(R.id.vPlayer).visibility)

        tap(R.id.vSearch)
        tap(R.id.vEvent)
        // Back returns to the previously selected tab: after search and then event, index 3 falls
        // back to 1 instead of the screen closing.
        assertEquals(3, pager.currentItem)
        main.onBackPressed()
        assertEquals(1, pager.currentItem)

        val badge = main.findViewById<View>(R.id.ivChatUnreadIndicator)
        assertEquals(View.GONE, badge.visibility)
        // A friend, a channel between the two users and one message from the friend add up to one
        // unread message for me.
        ChatServer.createUser("friend-of-" + me.id, "Friend", null)
        ChatServer.createChannel("chat-" + me.id, "Us", false, false, true, me.id, "friend-of-" + me.id)
        ChatServer.deliverMessage("chat-" + me.id, "friend-of-" + me.id, "Hello")
        waitUntil { badge.visibility == View.VISIBLE }
    }

    @Test
    fun notificationDotFollowsUnreadNotificationsWhenHomeIsShownAgain() {
        openMain()
        val dot = HomeFragment.current!!.requireView().findViewById<View>(R.id.cvNotificationDot)
        // With everything marked read now, leaving home and coming back makes it check again, and
        // the dot stays gone.
        state { me.notificationsReadAt = Date() }
        tap(R.id.vSearch)
        tap(R.id.vHome)
        settle(1000)
        assertEquals(View.GONE, dot.visibility)

        // A log entry of another active user following me makes a notification newer than the read
        // time.
        state { log(users.values.first { it.id != me.id && it.active }, UserActivityLog.Type.UserFollowed, target = me.id) }
        tap(R.id.vSearch)
        tap(R.id.vHome)
        waitUntil { dot.visibility == View.VISIBLE }
    }
}
