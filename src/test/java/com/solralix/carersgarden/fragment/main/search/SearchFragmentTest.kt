/*
 * Runs the search screen under Robolectric against the test backend. openSearch starts the main
 * screen, taps the search tab, drives the pager's scroll by hand and waits for the result list's
 * adapter. search types text and fires the keyboard's search action. The tests first add records
 * to the backend under its state's lock, then check three things: the sections fill as they scroll
 * into view, a combined search gives topic, user and string rows and opens a hashtag list, and
 * view-all buttons switch the search type and page through users.
 */
package com.solralix.carersgarden.fragment.main.search

import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.R
import com.solralix.carersgarden.fragment.main.common.hashtagTopicList.HashtagTopicListFragment
import com.solralix.carersgarden.fragment.main.search.adapter.SearchRecyclerViewAdapter
import com.solralix.carersgarden.fragment.main.startMain
import com.solralix.carersgarden.fragment.main.tap
import com.solralix.carersgarden.fragment.main.topScreen
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.view.ContentGridListView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.util.ReflectionHelpers

/** The search screen, its sections and its searches. */
class SearchFragmentTest : AppTest() {

    private fun openSearch(): SearchFragment {
        val main = startMain()
        main.tap(R.id.vSearch)
        // Robolectric does not draw, so the pager's page scroll is run on here.
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        // Each check runs one computeScroll step; the page change is done when scrollX equals the
        // pager's width, which is where page 1 starts (with a width of 1080 the wait ends at
        // scrollX 1080).
        waitUntil { pager.computeScroll(); pager.scrollX == pager.width }
        // Binding and adapter may both be missing while the fragment is still being created, so
        // the safe calls treat that as not ready yet.
        waitUntil { (main.topScreen as? SearchFragment)?.binding?.recyclerView?.adapter != null }
        return main.topScreen as SearchFragment
    }

    private fun search(fragment: SearchFragment, text: String) {
        fragment.binding.etSearch.setText(text)
        fragment.binding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * A section counts as loaded once it holds at least one content item.
     */
    private fun ContentGridListView.loaded() = contents.isNotEmpty()

    @Test
    fun sectionsFillAndSearchFindsAllKindsThenHashtagListOpens() {
        val user = loggedInUser()
        synchronized(backend.state) {
            val amy = backend.state.users.values.first { it.nickname == "Amy" }
            val qa = backend.state.addTopic(amy, Topic.Type.POST, "Any tips for sleep?", "Asking the garden", listOf("問答"), backend.state.backgrounds[0])
            // Putting the new topic's id into the user's recently viewed list gives the recently
            // viewed section something to show, which is checked at the end of the scrolling.
            user.recentlyViewed.add(qa.topic.id)
        }
        val fragment = openSearch()
        val b = fragment.binding
        // The latest topics, the trending posts and the hashtags load without any scrolling.
        waitUntil { b.lvLatestTopics.loaded() && b.lvTrendingPostTopics.loaded() && b.llHashtags.childCount > 0 }

        // The lower sections load as they scroll into view.
        val lower = listOf(b.lvCarersShareTopics, b.lvQuestionAnswerTopics, b.lvRecentlyViewedTopics, b.lvPlaylistTopics, b.lvCourseTopics, b.lvRecommendedTopics)
        lower.forEach { section ->
            b.scrollView.scrollTo(0, section.top + (section.parent as View).top)
            // Android tells the scroll listeners when it draws; Robolectric does not draw.
            ReflectionHelpers.callInstanceMethod<Unit>(b.scrollView.viewTreeObserver, "dispatchOnScrollChanged")
            waitUntil { section.loaded() }
        }
        assertEquals(View.VISIBLE, b.llRecentlyViewedTopics.visibility)

        search(fragment, "garden")
        waitUntil { b.rlSearchResult.visibility == View.VISIBLE && fragment.dataList.isNotEmpty() }
        val rows = fragment.dataList
        // One query must return all three kinds of row at once: topics, users and plain strings.
        assertTrue(rows.any { it is Topic } && rows.any { it is User } && rows.any { it is String })

        fragment.binding.llHashtags.getChildAt(0).findViewById<View>(R.id.rlTag).performClick()
        // The elvis binds before the comparison, so a missing fragment, view or adapter counts as
        // zero items and the wait goes on.
        waitUntil { (fragment.mainActivity.topScreen as? HashtagTopicListFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0 > 0 }
    }

    @Test
    fun singleTypeSearchPagesAndViewAllSwitchesType() {
        loggedInUser()
        (1..10).forEach { backend.addUser("Pager$it", (60000000 + System.nanoTime() % 30000000).toString()) }
        synchronized(backend.state) {
            val amy = backend.state.users.values.first { it.nickname == "Amy" }
            (1..4).forEach { backend.state.addTopic(amy, Topic.Type.POST, "Pager note $it", "Body", listOf("note"), backend.state.backgrounds[0]) }
        }
        val fragment = openSearch()
        search(fragment, "Pager")
        fun viewAll() = fragment.dataList.filterIsInstance<SearchRecyclerViewAdapter.SearchViewAllActionButton>()
        waitUntil { viewAll().size == 2 }
        assertEquals(3, fragment.dataList.count { it is Topic })
        assertEquals(3, fragment.dataList.count { it is User })
        // Each view-all button carries the full count of its kind: 4 topics and 10 users.
        assertTrue(viewAll()[0].title.endsWith("(4)") && viewAll()[1].title.endsWith("(10)"))

        viewAll()[1].action()
        // Viewing all users switches the search to the user type and fills the first page of 8
        // users.
        waitUntil { fragment.searchType == SearchFragment.SearchType.User && fragment.dataList.size >= 8 }
        assertEquals(3, fragment.binding.vTab.selectedTabIndex)
        // A page holds 8; the second comes as the list reaches its end (at once where 8 rows leave room).
        fragment.binding.recyclerView.scrollToPosition(7)
        waitUntil { fragment.dataList.size == 10 }
        assertTrue(fragment.dataList.all { it is User && it.nickname.startsWith("Pager") })
        // Once all 10 users are in the list, paging is switched off.
        assertFalse(fragment.enablePaging)

        // "All" brings the combined list back.
        fragment.binding.vTab.selectTab(0)
        waitUntil { fragment.searchType == SearchFragment.SearchType.All && viewAll().size == 2 }
    }

    @Test
    fun hashtagAndEventSearchesAndEmptyResults() {
        loggedInUser()
        val fragment = openSearch()
        // Tab 4 is the hashtag search; "wellbeing" must find exactly one hashtag with that word.
        fragment.binding.vTab.selectTab(4)
        search(fragment, "wellbeing")
        waitUntil { fragment.dataList.isNotEmpty() }
        assertEquals(listOf("wellbeing"), fragment.dataList.map { (it as Hashtag).word })

        fragment.binding.vTab.selectTab(2)
        // Tab 2 is the event search, and with the box still holding "wellbeing" the no-result text
        // must show.
        waitUntil { fragment.searchType == SearchFragment.SearchType.Event && fragment.binding.tvNoResult.visibility == View.VISIBLE }
        search(fragment, "tea")
        waitUntil { fragment.dataList.isNotEmpty() }
        assertEquals(View.GONE, fragment.binding.tvNoResult.visibility)

        // An emptied box sends nothing and hides the results.
        search(fragment, "")
        assertEquals(View.GONE, fragment.binding.rlSearchResult.visibility)
        // An empty search also resets the type to All, even though the event tab was selected.
        assertEquals(SearchFragment.SearchType.All, fragment.searchType)
    }
}
