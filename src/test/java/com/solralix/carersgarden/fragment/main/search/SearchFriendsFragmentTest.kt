/*
 * Opens search friends from the search screen's card and checks two things: friends are listed
 * ahead of other users, and a user found by name can be sent a friend request and opened. It also
 * checks that results come in pages of twenty and that a query with no match shows the no-result
 * text. list and row read the fragment's RecyclerView; row is null until a holder for that
 * position has been laid out, so every read of a row is preceded by a wait for it.
 */
package com.solralix.carersgarden.fragment.main.search

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.R
import com.solralix.carersgarden.fragment.main.common.userProfile.UserProfileFragment
import com.solralix.carersgarden.fragment.main.startMain
import com.solralix.carersgarden.fragment.main.tap
import com.solralix.carersgarden.fragment.main.topScreen
import org.junit.Assert.assertEquals
import org.junit.Test

/** Search friends, opened from the search screen. */
class SearchFriendsFragmentTest : AppTest() {

    private fun openSearchFriends(): SearchFriendsFragment {
        val main = startMain()
        main.tap(R.id.vSearch)
        waitUntil { main.topScreen is SearchFragment && main.topScreen!!.view!!.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        main.topScreen!!.view!!.findViewById<View>(R.id.cvSearchFriends).performClick()
        // The elvis binds before the comparison, so a missing fragment or adapter counts as an
        // empty list; the screen is ready once it lists at least one user.
        waitUntil { (main.topScreen as? SearchFriendsFragment)?.list?.adapter?.itemCount ?: 0 > 0 }
        return main.topScreen as SearchFriendsFragment
    }

    private val SearchFriendsFragment.list get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)
    private fun SearchFriendsFragment.row(i: Int) = list.findViewHolderForAdapterPosition(i)?.itemView

    private fun SearchFriendsFragment.search(text: String) {
        requireView().findViewById<EditText>(R.id.etSearch).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
    }

    @Test
    fun friendsComeFirstAndAFoundUserGetsARequestAndOpens() {
        val me = loggedInUser()
        val friend = backend.addUser("Zinnia" + System.nanoTime() % 1000, "61234567")
        val stranger = backend.addUser("Yarrow" + System.nanoTime() % 1000, "61234568")
        // The friendship is recorded on both users under the backend state's lock, so the friend
        // is placed at row 0 ahead of the stranger.
        synchronized(backend.state) { me.friends.add(friend.id); friend.friends.add(me.id) }
        val fragment = openSearchFriends()
        waitUntil { fragment.row(0) != null }
        assertEquals(friend.nickname, fragment.row(0)!!.findViewById<TextView>(R.id.tvTitle).text.toString())

        fragment.search(stranger.nickname!!)
        // Searching the stranger's full nickname must narrow the list to that single row.
        waitUntil { fragment.list.adapter!!.itemCount == 1 && fragment.row(0) != null }
        fragment.row(0)!!.findViewById<View>(R.id.tvFriendRequest).performClick()
        // The row is read again after the request, as the list may rebind it once the request is
        // recorded in the backend.
        waitUntil { synchronized(backend.state) { backend.state.pendingRequest(me.id, stranger.id) != null } && fragment.row(0) != null }
        fragment.row(0)!!.findViewById<View>(R.id.llRoot).performClick()
        waitUntil { fragment.mainActivity.topScreen is UserProfileFragment }
    }

    @Test
    fun pagesByTwentyAndShowsNoResult() {
        loggedInUser()
        val tag = "Crowd" + System.nanoTime() % 100000
        (1..25).forEach { backend.addUser("$tag-$it", (70000000 + it).toString()) }
        val fragment = openSearchFriends()
        fragment.search(tag)
        // The first page holds 20 of the 25 matches; scrolling to position 19, the last row,
        // fetches the remaining 5.
        waitUntil { fragment.list.adapter!!.itemCount == 20 }
        fragment.list.scrollToPosition(19)
        waitUntil { fragment.list.adapter!!.itemCount == 25 }

        fragment.search("nobody-like-this")
        waitUntil { fragment.requireView().findViewById<View>(R.id.tvNoResult).visibility == View.VISIBLE }
        // A query that matches nobody leaves the adapter empty while the no-result text shows.
        assertEquals(0, fragment.list.adapter!!.itemCount)
    }
}
