/*
 * Routes a tapped search result by its runtime type: topics and events open their detail screens
 * through the current MainActivity, while users and hashtags push a profile or a hashtag topic
 * list onto the fragment's current container.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.fragment.main.common.hashtagTopicList.HashtagTopicListFragment
import com.solralix.carersgarden.fragment.main.common.userProfile.UserProfileFragment
import com.solralix.carersgarden.fragment.main.search.adapter.SearchRecyclerViewAdapter
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.utils.FragmentUtils

class SearchItemClickCallback(private val fragment: SearchFragment) : SearchRecyclerViewAdapter.Callback {
    override fun itemOnClick(item: Any) {
        // Types are checked in order and any other type is ignored; topic and event taps do
        // nothing when MainActivity.current is null.
        if (item is Topic) {
            MainActivity.current?.navigateToTopicDetails(item)
        } else if (item is Event) {
            MainActivity.current?.navigateToEventDetails(item)
        } else if (item is User) {
            FragmentUtils.addFragment(fragment.mainActivity.currentContainerFragment, UserProfileFragment.newInstance(item))
        } else if (item is Hashtag) {
            FragmentUtils.addFragment(fragment.mainActivity.currentContainerFragment, HashtagTopicListFragment.newInstance(item.word))
        }
    }
}
