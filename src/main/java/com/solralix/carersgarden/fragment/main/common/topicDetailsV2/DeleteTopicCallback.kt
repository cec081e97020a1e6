/*
 * Handles the delete reply: any successful response, true or false, closes the topic details
 * screen.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

import com.solralix.carersgarden.service.BaseCallback

class DeleteTopicCallback(private val fragment: TopicDetailsV2Fragment) : BaseCallback<Boolean>() {
    override fun onAPISuccess(response: Boolean) {
        fragment.pop()
    }
}
