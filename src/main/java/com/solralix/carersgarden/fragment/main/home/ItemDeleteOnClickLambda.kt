/*
 * Click action bound to one topic, passing it to the fragment's apiTopicDelete.
 */
package com.solralix.carersgarden.fragment.main.home

import com.solralix.carersgarden.model.Topic

internal class ItemDeleteOnClickLambda(private val homeFragment: HomeFragment, private val topic: Topic) : () -> Unit {

    override fun invoke() {
        homeFragment.apiTopicDelete(topic)
    }
}
