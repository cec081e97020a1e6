package com.solralix.carersgarden.event

import com.solralix.carersgarden.model.Topic

/**
 * Carries the poll topic after a vote, so cards can redraw it.
 */
data class TopicPollVotedEvent(
    val topic: Topic
)
