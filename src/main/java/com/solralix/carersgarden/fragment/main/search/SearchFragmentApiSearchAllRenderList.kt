/*
 * Each of the four success handlers calls this after storing its own preview and total in Ref
 * boxes that all the handlers share, so the call made for the last response to arrive is the one
 * that draws. Drawing adds rows to fragment.dataList in section order, passes that list to the
 * adapter, and updates the refresh spinner, the no-result text and the result container.
 */
package com.solralix.carersgarden.fragment.main.search

import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.fragment.main.search.adapter.SearchRecyclerViewAdapter
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.User
import kotlin.jvm.internal.Ref

/**
 * Renders the combined search once all four handlers (SearchFragmentApiSearchAllTopics, Events,
 * Users and Hashtags) have stored their previews; until then a list is still null and nothing happens. Each non-empty
 * section gets a header, its rows and, when the server has more than 3, a "view all" row that
 * switches the tab.
 */
fun apiSearchAllRenderList(
    topicList: Ref.ObjectRef<List<Any>>,
    eventList: Ref.ObjectRef<List<Event>>,
    userList: Ref.ObjectRef<List<User>>,
    hashtagList: Ref.ObjectRef<List<Hashtag>>,
    fragment: SearchFragment,
    topicListCount: Ref.ObjectRef<Int>,
    eventListCount: Ref.ObjectRef<Int>,
    userListCount: Ref.ObjectRef<Int>,
    hashtagListCount: Ref.ObjectRef<Int>
) {
    // Each entry pairs (preview, server total, header string resource) with the action of its
    // view-all row. The order of this list fixes the display order: topics, events, users,
    // hashtags.
    val sections = listOf(
        Triple(topicList.element, topicListCount.element, R.string.search_topic) to SearchFragmentShowTopicsTab(fragment),
        Triple(eventList.element, eventListCount.element, R.string.search_event) to SearchFragmentShowEventsTab(fragment),
        Triple(userList.element, userListCount.element, R.string.search_user) to SearchFragmentShowUsersTab(fragment),
        Triple(hashtagList.element, hashtagListCount.element, R.string.search_hashtag) to SearchFragmentShowHashtagsTab(fragment)
    )
    if (sections.any { it.first.first == null }) return

    fragment.call = null
    sections.forEach { (section, viewAll) ->
        val (items, count, title) = section
        // The !! holds because every preview passed the null check above. An empty preview adds no
        // header, no rows and no view-all row.
        if (items!!.isNotEmpty()) {
            fragment.dataList.add(fragment.getString(title))
            fragment.dataList.addAll(items)
            // A null total counts as 0. For example, a total of 57 adds a row labelled with the
            // view-all text followed by (57). A total of 3 adds none, since 3 is not above 3.
            if ((count ?: 0) > 3) {
                fragment.dataList.add(SearchRecyclerViewAdapter.SearchViewAllActionButton("${fragment.getString(R.string.search_view_all)} ($count)") { viewAll.invoke() })
            }
        }
    }

    fragment.adapter.setData(fragment.dataList)
    fragment.enablePaging = false
    fragment.binding.swipeRefreshLayout.isRefreshing = false
    // The no-result text shows only when no section added anything to dataList.
    fragment.binding.tvNoResult.visibility = if (fragment.dataList.isEmpty()) View.VISIBLE else View.GONE
    fragment.binding.rlSearchResult.visibility = View.VISIBLE
}
