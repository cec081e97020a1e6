/*
 * A no-argument action bound to one hashtag: when invoked it pushes a topic list for the hashtag's
 * word onto the current container fragment, then logs the tap for analytics.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.fragment.main.common.hashtagTopicList.HashtagTopicListFragment
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.FragmentUtils

internal class HashtagOpenAction(private val fragment: SearchFragment, private val hashtag: Hashtag) : () -> Unit {
    override fun invoke() {
        FragmentUtils.addFragment(fragment.mainActivity.currentContainerFragment, HashtagTopicListFragment.newInstance(hashtag.word))
        AnalyticsUtils.logSearchLandingHashtagClick(hashtag.word)
    }
}
