package com.solralix.carersgarden.event

import com.solralix.carersgarden.model.Topic

/**
 * Carries the topic whose comment count changed; subscribers match it by id.
 */
data class TopicCommentCountUpdatedEvent(
    val topic: Topic
)
