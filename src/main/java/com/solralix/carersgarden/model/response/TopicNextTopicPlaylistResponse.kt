/*
 * Pairs an optional single topic with a non-null list of playlist topics.
 */
package com.solralix.carersgarden.model.response

import com.solralix.carersgarden.model.Topic

data class TopicNextTopicPlaylistResponse (
    val topic: Topic?,
    val playlistTopics: List<Topic>
)
