/*
 * Click action that sends a delete request for the fragment's current topic asynchronously;
 * DeleteTopicCallback handles the reply.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

import com.solralix.carersgarden.service.CarersGardenApiClient

internal class DeleteTopicAction(private val fragment: TopicDetailsV2Fragment) : () -> Unit {
    override fun invoke() {
        val call = CarersGardenApiClient.services.deleteTopic(fragment.topic.id)
        call.enqueue(DeleteTopicCallback(fragment))
        CarersGardenApiClient.hud
    }
}
