/*
 * Pairs a Topic with its unread comment count as one value.
 */
package com.solralix.carersgarden.event

import com.solralix.carersgarden.model.Topic

data class TopicCommentUnreadCountUpdatedEvent(
    val topic: Topic,
    val count: Int
)
