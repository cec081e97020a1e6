/*
 * Loads the next page of search results once the list scrolls near its end, clearing enablePaging
 * first so later scroll events cannot repeat the request until it is set again.
 */
package com.solralix.carersgarden.fragment.main.search

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SearchScrollListener(private val fragment: SearchFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        LinearLayoutManager::class.java.cast(recyclerView.layoutManager)?.let {
            val totalItemCount = it.itemCount
            // Near the end means within five of the count: with 30 items, last visible position 25
            // qualifies.
            val nearEnd = (it.findLastVisibleItemPosition() + 5) >= totalItemCount

            if (fragment.enablePaging && totalItemCount > 0 && nearEnd) {
                fragment.enablePaging = false
                fragment.loadContentList()
            }
        }
    }
}
