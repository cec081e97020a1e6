/*
 * Checks the activity screen opened from the home bar against records placed in the backend state.
 * The helpers read the RecyclerView's attached children, so only rows laid out on screen are seen.
 * The row helper waits until one of them has a visible text containing the given words. The test
 * adds two friend requests and a follow, accepts one request and declines the other, then turns
 * off the follow setting and checks that the follow row disappears while the accepted request
 * stays.
 */
package com.solralix.carersgarden.fragment.main.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.backend.FriendRequestRecord
import com.solralix.carersgarden.fragment.main.common.MainScreenTest
import com.solralix.carersgarden.fragment.main.home.HomeFragment
import com.solralix.carersgarden.model.UserActivityLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/** The activity screen from the home bar: notifications, friend requests, notification settings. */
class ActivityTest : MainScreenTest() {

    private fun rows(f: androidx.fragment.app.Fragment): List<View> {
        val rv = f.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until rv.childCount).map { rv.getChildAt(it) }
    }

    /**
     * Null for a missing or hidden TextView, so labels that are not visible never match.
     */
    private fun View.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.visibility == View.VISIBLE }?.text?.toString()

    private fun row(f: androidx.fragment.app.Fragment, id: Int, text: String): View {
        var found: View? = null
        // found is set inside the wait so the matching row is returned without searching a second
        // time.
        waitUntil { rows(f).firstOrNull { it.text(id)?.contains(text) == true }?.also { found = it } != null }
        return found!!
    }

    @Test
    fun requestsAreAcceptedAndDeclinedAndASettingTurnedOffHidesItsNotifications() {
        openMain()
        val (ben, cara) = listOf("Ben", "Cara").map { backend.addUser(it + System.nanoTime() % 10000, "6" + System.nanoTime() % 10000000) }
        state {
            friendRequests.add(FriendRequestRecord(ben.id, me.id, Date()))
            friendRequests.add(FriendRequestRecord(cara.id, me.id, Date()))
            // Cara both asks to be a friend and follows; the follow appears as a tvActivity row,
            // the requests as tvUserNickname rows.
            log(cara, UserActivityLog.Type.UserFollowed, target = me.id)
        }
        shown(HomeFragment::class.java).click(R.id.ivNotification)
        val activity = shown(ActivityFragment::class.java)
        row(activity, R.id.tvActivity, cara.nickname!!)

        row(activity, R.id.tvUserNickname, ben.nickname!!).findViewById<View>(R.id.llFriendRequestAccept).performClick()
        row(activity, R.id.tvUserNickname, cara.nickname!!).findViewById<View>(R.id.llFriendRequestDecline).performClick()
        // Accepting makes Ben a friend, while Cara's request is kept in the list, marked declined.
        waitUntil { state { ben.id in me.friends && friendRequests.any { it.from == cara.id && it.declined } } }
        waitUntil { row(activity, R.id.tvUserNickname, ben.nickname!!).text(R.id.tvResponse) == main.getString(R.string.friend_request_accepted) }
        assertFalse(state { cara.id in me.friends })

        activity.click(R.id.ivAppBarRight)
        val settings = shown(ActivitySettingsFragment::class.java)
        row(settings, R.id.tvTitle, "New followers").findViewById<View>(R.id.swtNotification).performClick()
        // The switch is stored in the user's settings under the type's name, turned false.
        waitUntil { state { me.settings[UserActivityLog.Type.UserFollowed.name] == false } }

        main.onBackPressed()
        // isNotEmpty keeps the wait from passing while the list has no rows at all, before it has
        // loaded again.
        waitUntil { rows(activity).none { it.text(R.id.tvActivity)?.contains(cara.nickname!!) == true } && rows(activity).isNotEmpty() }
        assertTrue(rows(activity).any { it.text(R.id.tvUserNickname) == ben.nickname })
    }
}
