/*
 * Switches the search type when a tab is tapped and reloads results for the current query.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.view.TabView

class SearchTabCallback(private val tabList: List<String>, private val fragment: SearchFragment) : TabView.Callback {
    override fun tabOnClick(index: Int) {
        AnalyticsUtils.logSearchTabClick(tabList[index])

        // Only indices 0 to 4 map to a type; any other index leaves searchType unchanged.
        when (index) {
            0 -> fragment.searchType = SearchFragment.SearchType.All
            1 -> fragment.searchType = SearchFragment.SearchType.Topic
            2 -> fragment.searchType = SearchFragment.SearchType.Event
            3 -> fragment.searchType = SearchFragment.SearchType.User
            4 -> fragment.searchType = SearchFragment.SearchType.Hashtag
        }

        // With an empty query nothing reloads; otherwise the list is cleared first so the new
        // type's results replace the old ones while the refresh spinner shows.
        if (fragment.search.isNotEmpty()) {
            fragment.binding.swipeRefreshLayout.isRefreshing = true
            fragment.dataList.clear()
            fragment.loadContentList()
        }
    }
}
