/*
 * Supplies the search screen's latest-content list page by page. fetchContents derives an
 * exclusion list and a start date from what is already shown, then asks the API for the next page.
 * LatestTopicsFetchCallback passes that page to onFetched. Clicks go to the fragment along with
 * lvLatestTopics.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.extension.formatDateToUTC
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ContentGridListView
import java.util.Date

class LatestTopicsCallback(
    val pageSize: Int,
    val fragment: SearchFragment
) : ContentGridListView.Callback {

    override fun fetchContents(fetchedContents: List<Any>, onFetched: (contents: List<Any>, hasMore: Boolean) -> Unit) {

        // IDs of the contents already shown, so the next page leaves them out
        val avoidTopicIds = mutableListOf<String>()
        fetchedContents.forEach {
            // Items that are neither Topic nor Event add no id and are left out of the exclusion.
            when(it) {
                is Topic -> avoidTopicIds.add(it.id)
                is Event -> avoidTopicIds.add(it.id)
            }
        }
        // The next page starts from the date of the last content already shown
        val fetchingDate: Date = when(val lastContent = fetchedContents.lastOrNull()) {
            is Topic -> lastContent.sortDate
            is Event -> lastContent.publishDate
            else -> Date()
        }

        // The ids are sent as one comma-joined string and the date as ISO-8601 text with
        // milliseconds and zone offset. No page index is sent; the date and the exclusions select
        // the page.
        CarersGardenApiClient.services
            .getLatestContentList(avoidTopicIds.joinToString(","), fetchingDate.formatDateToUTC("yyyy-MM-dd'T'HH:mm:ss.SSSXXX"), pageSize).enqueue(LatestTopicsFetchCallback(onFetched))
        CarersGardenApiClient.hud
    }

    override fun contentOnClick(content: Any) {
        fragment.contentOnClick(fragment.binding.lvLatestTopics, content)
    }
}
