/*
 * Applies one page of search results to the search fragment. It appends the page to the
 * accumulated list, refreshes the adapter and decides whether paging continues. It then stops the
 * refresh spinner and shows the result area, with the no-result label only when nothing has
 * loaded.
 */
package com.solralix.carersgarden.fragment.main.search

import android.view.View
import com.solralix.carersgarden.model.response.PageableDataResponse
import kotlin.jvm.functions.Function1

class SearchFragmentLoadContentListSearchResponseHandler(
    private val fragment: SearchFragment
) : Function1<PageableDataResponse<*>, Unit> {
    override fun invoke(it: PageableDataResponse<*>) {
        fragment.call = null
        // Appending rather than replacing keeps earlier pages in the list, so the adapter shows
        // every page loaded so far.
        fragment.dataList.addAll(it.items as List<Any>)
        fragment.adapter.setData(fragment.dataList)
        // Keep paging while fewer items are loaded than the server reports
        fragment.enablePaging = fragment.dataList.size < it.totalCount
        fragment.binding.swipeRefreshLayout.isRefreshing = false
        fragment.binding.tvNoResult.visibility = if (fragment.dataList.isEmpty()) View.VISIBLE else View.GONE
        fragment.binding.rlSearchResult.visibility = View.VISIBLE
    }
}
