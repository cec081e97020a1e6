package com.solralix.carersgarden.event

import com.solralix.carersgarden.model.Topic

/**
 * Carries the reported topic, so lists can drop it.
 */
data class TopicReportedEvent(
    val topic: Topic
)
