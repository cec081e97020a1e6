/*
 * Pages the playlist topics list by requesting the page after those already shown.
 * PlaylistTopicsFetchCallback reports each page, and clicks go to the fragment with
 * lvPlaylistTopics.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ContentGridListView

class PlaylistTopicsCallback(
    private val pageSize: Int,
    private val fragment: SearchFragment
) : ContentGridListView.Callback {

    override fun fetchContents(fetchedContents: List<Any>, onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit) {
        // The page index is the shown count divided by pageSize, so 20 shown with pageSize 10
        // requests page 2. A pageSize of zero makes the division throw.
        CarersGardenApiClient.services
            .getPlaylistTopicsSlim(fetchedContents.size / pageSize, pageSize)
            .enqueue(PlaylistTopicsFetchCallback(fetchedContents, onFetched))
        CarersGardenApiClient.hud
    }

    override fun contentOnClick(content: Any) {
        fragment.contentOnClick(fragment.binding.lvPlaylistTopics, content)
    }
}
