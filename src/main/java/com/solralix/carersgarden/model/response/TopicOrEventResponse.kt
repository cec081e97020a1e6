/*
 * Holds a topic and an event, either of which may be null.
 */
package com.solralix.carersgarden.model.response

import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic

data class TopicOrEventResponse (
        val topic: Topic?,
        val event: Event?
)
