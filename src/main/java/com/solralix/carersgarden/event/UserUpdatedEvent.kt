package com.solralix.carersgarden.event

/**
 * Posted after a user's stored data changed; subscribers refresh when userId is the user they show.
 */
data class UserUpdatedEvent(
    val userId: String
)
