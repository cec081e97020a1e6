/*
 * Robolectric tests that drive the home feed against an in-process backend whose state the tests
 * seed and inspect. Each test logs a user in, and some then seed topics or set AppData flags.
 * Those must be in place before startHome, because the fragment reads them when it first loads.
 * The feed's private item list is read by reflection, so assertions see exactly what the adapter
 * renders. Tabs are selected through vTabs, and waitUntil polls until asynchronous loads settle.
 * Every touch of backend.state is wrapped in synchronized on that object.
 */
package com.solralix.carersgarden.fragment.main.home

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.R
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.extension.toString
import com.solralix.carersgarden.fragment.main.event.EventListFragment
import com.solralix.carersgarden.fragment.main.search.SearchFriendsFragment
import com.solralix.carersgarden.fragment.main.startMain
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.view.ReportCategoryItemView
import me.toptas.fancyshowcase.FancyShowCaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.Date

/** The home feed after login. */
class HomeFragmentTest : AppTest() {

    /**
     * startMain launches the main screen, and HomeFragment.current is read only afterwards; the !!
     * makes the test fail at once if no home fragment has registered itself.
     */
    private fun startHome(): HomeFragment = startMain().let { HomeFragment.current!! }

    @Suppress("UNCHECKED_CAST")
    private fun items(home: HomeFragment) =
        HomeFragment::class.java.getDeclaredField("dataList").apply { isAccessible = true }.get(home) as List<Any>

    /**
     * Only Topic or Event items resolve; any other item, such as a TopicSlim, fails the cast to
     * Event.
     */
    private fun id(item: Any) = (item as? Topic)?.id ?: (item as Event).id
    /**
     * Topics sort by sortDate and events by publishDate, so one sequence can compare both kinds in
     * feed order.
     */
    private fun date(item: Any) = (item as? Topic)?.sortDate ?: (item as Event).publishDate

    /** Scrolls the cards to the end, as a user swipes, and waits for the next page. */
    private fun swipeToEnd(home: HomeFragment) {
        // The size is taken before scrolling, so growth past it shows a page was appended rather
        // than the list being replaced; with an empty list the scroll target would be -1.
        val before = items(home).size
        home.binding.recyclerView.scrollToPosition(before - 1)
        waitUntil { items(home).size > before }
    }

    /**
     * Seeding holds the same lock the tests use for every other access to backend.state.
     */
    private fun addTopics(count: Int, featured: Boolean) = synchronized(backend.state) {
        val owner = backend.state.users.values.first { it.nickname == "Amy" }
        (1..count).map {
            // Topic it is dated it minutes in the past, so topic 1 is newest and topic 12 oldest,
            // giving distinct dates for the ordering check; the mapped result is the new topic
            // ids.
            backend.state.addTopic(owner, Topic.Type.POST, "Garden note $it", "Body $it", listOf("note"), backend.state.backgrounds[0],
                date = Date(System.currentTimeMillis() - it * 60_000L)).also { t -> t.featured = featured }.topic.id
        }
    }

    @Test
    fun featuredFeedThenLatestTabPagedByDate() {
        loggedInUser()
        addTopics(12, featured = false)
        val home = startHome()
        // The default featured feed must already show events and the welcome topic before any tab
        // is touched.
        assertTrue(items(home).any { it is Event } && items(home).any { it is Topic && it.title == "Welcome to the garden" })

        home.vTabs[1].select()
        // The first Latest page holds 10 items.
        waitUntil { home.type == HomeFragment.HomeContentType.Latest && items(home).size == 10 }
        swipeToEnd(home)

        val shown = items(home)
        // Across both pages no id repeats, and the dates run newest first.
        assertEquals(shown.size, shown.map(::id).distinct().size)
        assertEquals(shown.map(::date).sortedDescending(), shown.map(::date))
    }

    @Test
    fun featuredPagesExcludeLoadedIds() {
        loggedInUser()
        val added = addTopics(12, featured = true)
        val home = startHome()
        // Of the 12 featured topics only 10 arrive in the first page; after one swipe all 12 ids
        // are present with no duplicates, so the second page skips ids already loaded.
        assertEquals(10, items(home).size)
        swipeToEnd(home)
        val ids = items(home).map(::id)
        assertEquals(ids.size, ids.distinct().size)
        assertTrue(ids.containsAll(added))
    }

    @Test
    fun courseCardSharesAndEventTabOpensTheEventList() {
        val user = loggedInUser()
        // A course the app has not loaded in full yet, so its card has only the slim data.
        val course = synchronized(backend.state) {
            // System.nanoTime keeps the title unique, so the later contains check on the share
            // text can only match this course.
            backend.state.addTopic(user, Topic.Type.COURSE, "New course ${System.nanoTime()}", "Lessons", listOf("course"), image = "course-new",
                courseType = Topic.CourseType.Completed, lessons = listOf()).topic
        }
        val home = startHome()
        // Tab index 2 lists courses as TopicSlim cards.
        home.vTabs[2].select()
        waitUntil { items(home).any { it is TopicSlim && it.id == course.id } }
        // The cast assumes every item in this tab is a TopicSlim.
        val at = items(home).indexOfFirst { (it as TopicSlim).id == course.id }
        // Fresh card views, as for a course list longer than the views kept for reuse.
        home.binding.recyclerView.adapter = home.binding.recyclerView.adapter
        home.binding.recyclerView.scrollToPosition(at)
        // Layout runs on the looper, so the holder at that position appears only after waiting.
        waitUntil { home.binding.recyclerView.findViewHolderForAdapterPosition(at) != null }
        home.binding.recyclerView.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.rlShare).performClick()
        val share = nextStartedActivity()
        // Sharing starts a chooser that wraps a send intent, and that intent's text carries the
        // course title.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertTrue(share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains(course.title))

        home.vTabs.last().select()
        waitUntil { home.parentFragment!!.childFragmentManager.fragments.lastOrNull() is EventListFragment }
        // Opening the event list from the last tab leaves the home content type at Course.
        assertEquals(HomeFragment.HomeContentType.Course, home.type)
    }

    @Test
    fun courseCardWithOnlyItsSlimDataIsLiked() {
        val user = loggedInUser()
        val course = synchronized(backend.state) {
            backend.state.addTopic(user, Topic.Type.COURSE, "Liked course ${System.nanoTime()}", "Lessons", listOf("course"), image = "course-liked",
                courseType = Topic.CourseType.Completed, lessons = listOf())
        }
        val home = startHome()
        home.vTabs[2].select()
        waitUntil { items(home).any { it is TopicSlim && it.id == course.topic.id } }
        val at = items(home).indexOfFirst { (it as TopicSlim).id == course.topic.id }
        home.binding.recyclerView.adapter = home.binding.recyclerView.adapter
        home.binding.recyclerView.scrollToPosition(at)
        waitUntil { home.binding.recyclerView.findViewHolderForAdapterPosition(at) != null }
        home.binding.recyclerView.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<View>(R.id.llLikeUnlikeTopic).performClick()
        // The like has reached the backend once the user's id appears in the likes of the addTopic
        // result.
        waitUntil { synchronized(backend.state) { user.id in course.likes } }
    }

    @Test
    fun showCaseHintsComeOnceInTurnAndChatHintOpensSearchFriends() {
        loggedInUser()
        // Three hints are marked unseen, and a null last show date makes the chat hint due as
        // well.
        AppData.showCaseCreateTopicFloatingButton = false
        AppData.showCaseUserNotifications = false
        AppData.showCaseTabEvent = false
        AppData.showCaseChatWithFriendsLastShowDate = null
        val home = startHome()
        val content = home.requireActivity().findViewById<ViewGroup>(android.R.id.content)
        fun hint() = (0 until content.childCount).map(content::getChildAt).filterIsInstance<FancyShowCaseView>().firstOrNull()

        // Each click must dismiss the current hint; !== requires a different view instance, not
        // the same one still attached.
        repeat(3) {
            waitUntil { hint() != null }
            val shown = hint()!!.apply { performClick() }
            waitUntil { hint() !== shown }
        }
        // The hint that follows carries the search-friends action.
        waitUntil { hint()?.findViewById<View>(R.id.tvSearchFriends) != null }
        hint()!!.findViewById<View>(R.id.tvSearchFriends).performClick()
        waitUntil { home.parentFragment!!.childFragmentManager.fragments.lastOrNull() is SearchFriendsFragment }
        assertNull(hint())
        assertTrue(AppData.showCaseCreateTopicFloatingButton && AppData.showCaseUserNotifications && AppData.showCaseTabEvent)
        // coerceAtMost(1) equals 1 only when the show count is at least 1, so this checks that the
        // chat hint was counted.
        assertEquals(1, AppData.showCaseChatWithFriendsShowCount.coerceAtMost(1))
    }

    @Test
    fun ratingRequestDeclinedSendsTheReasonOnce() {
        val user = loggedInUser()
        // Both the backend flag and an empty last show date must be set for the rating dialog to
        // appear on start.
        synchronized(backend.state) { user.shouldShowRequestRatingPopup = true }
        AppData.lastRequestRatingPopupShowDate = null
        val home = startHome()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Declining opens a reason sheet as a DialogFragment in the home's child manager.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitUntil { home.childFragmentManager.fragments.any { it is DialogFragment && it.view != null } }
        val sheet = home.childFragmentManager.fragments.first { it is DialogFragment }
        // More than one category view means the reasons have loaded.
        waitUntil { sheet.requireView().findViewById<ViewGroup>(R.id.flCategory).childCount > 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the sheet settles, as a user sees it, before a reason is chosen
        (sheet.requireView().findViewById<ViewGroup>(R.id.flCategory).getChildAt(0) as ReportCategoryItemView).performClick()
        sheet.requireView().findViewById<View>(R.id.tvSubmit).performClick()

        // Submitting clears the backend flag, stores a reason keyed by "rating:" plus the user id,
        // and records the local show date.
        waitUntil { synchronized(backend.state) { !user.shouldShowRequestRatingPopup } }
        assertTrue(synchronized(backend.state) { backend.state.deleteReasons.any { it.first == "rating:" + user.id } })
        assertTrue(AppData.lastRequestRatingPopupShowDate != null)
    }

    @Test
    fun ratingRequestComesAfterFiveOpenDaysOverAMonth() {
        loggedInUser()
        AppData.lastRequestRatingPopupShowDate = null
        // Six open dates, 40 through 35 days back, are stored as yyyy-MM-dd strings; this test
        // leaves the backend flag untouched.
        AppData.appOpenDates = (40 downTo 35).map { Date(System.currentTimeMillis() - it * 86_400_000L).toString("yyyy-MM-dd") }
        startHome()

        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // The dialog is identified by its title string.
        assertEquals(dialog.context.getString(R.string.like_app_dialog_title), shadowOf(dialog).title)
    }
}
