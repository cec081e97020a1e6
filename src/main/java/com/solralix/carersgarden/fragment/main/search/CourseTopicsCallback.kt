/*
 * Feeds the course topics grid page by page from the API, taking the page number from how many
 * items the grid already holds, and routes taps to the fragment with the course list as the
 * source.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.view.ContentGridListView

class CourseTopicsCallback(private val pageSize: Int, private val fragment: SearchFragment) : ContentGridListView.Callback {
    override fun fetchContents(fetchedContents: List<Any>, onFetched: (List<Any>, Boolean) -> Unit) {
        CarersGardenApiClient.services.getCourseTopicsSlim(fetchedContents.size / pageSize, pageSize).enqueue(CourseFetchCallback(fetchedContents, onFetched))
        CarersGardenApiClient.hud
    }

    override fun contentOnClick(content: Any) {
        fragment.contentOnClick(fragment.binding.lvCourseTopics, content)
    }
}
