/*
 * Pairs a user ID with the Topic being bookmarked or unbookmarked.
 */
package com.solralix.carersgarden.event

import com.solralix.carersgarden.model.Topic

data class UserTopicBookmarkUnbookmarkEvent(
    val userId: String,
    val topic: Topic
)
