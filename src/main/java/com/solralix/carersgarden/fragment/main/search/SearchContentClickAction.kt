/*
 * Handles a tap on a topic in a search landing list by working out which list the view is, logging
 * the analytics event for that list, then opening the topic's details.
 */
package com.solralix.carersgarden.fragment.main.search

import android.view.View

import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.utils.AnalyticsUtils

internal class SearchContentClickAction(private val view: View, private val fragment: SearchFragment) : (Topic) -> Unit {
    override fun invoke(topic: Topic) {
        // Views are matched against the fragment's bound lists in order; a view that matches none
        // logs nothing but still navigates.
        when {
            view == fragment.binding.lvLatestTopics -> {
                AnalyticsUtils.logSearchLandingLatestContentClick(topic)
            }
            view == fragment.binding.lvTrendingPostTopics -> {
                AnalyticsUtils.logSearchLandingTrendingTopicClick(topic)
            }
            // The two hashtag lists share one logging call and differ only in the hashtag string
            // passed with the topic.
            view == fragment.binding.lvCarersShareTopics -> {
                AnalyticsUtils.logSearchLandingHashtagContentClick("照顧者分享", topic)
            }
            view == fragment.binding.lvQuestionAnswerTopics -> {
                AnalyticsUtils.logSearchLandingHashtagContentClick("問答", topic)
            }
            view == fragment.binding.lvRecentlyViewedTopics -> {
                AnalyticsUtils.logSearchLandingRecentlyViewedTopicClick(topic)
            }
            view == fragment.binding.lvPlaylistTopics -> {
                AnalyticsUtils.logSearchLandingPlaylistTopicClick(topic)
            }
            view == fragment.binding.lvCourseTopics -> {
                AnalyticsUtils.logSearchLandingCourseTopicClick(topic)
            }
            view == fragment.binding.lvRecommendedTopics -> {
                AnalyticsUtils.logSearchLandingFeaturedContentClick(topic)
            }
        }

        // Navigation runs after logging for every view, and nothing opens when
        // MainActivity.current is null.
        MainActivity.current?.navigateToTopicDetails(topic)
    }
}
