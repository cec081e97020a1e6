/*
 * Supplies the carers-share grid one page at a time from the hashtag topic API and sends taps to
 * the fragment's shared click handler with this list as the source.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ContentGridListView

class CarersShareTopicsCallback(private val pageSize: Int, private val fragment: SearchFragment) : ContentGridListView.Callback {
    override fun fetchContents(fetchedContents: List<Any>, onFetched: (List<Any>, Boolean) -> Unit) {
        // The page index is the number of items held divided by pageSize, so 40 held with pageSize
        // 20 asks for page 2, and an empty grid asks for page 0.
        CarersGardenApiClient.services.getHashtagTopicListSlim("照顧者分享", fetchedContents.size / pageSize, pageSize).enqueue(CarersShareFetchCallback(fetchedContents, onFetched))
        CarersGardenApiClient.hud
    }

    override fun contentOnClick(content: Any) {
        fragment.contentOnClick(fragment.binding.lvCarersShareTopics, content)
    }
}
