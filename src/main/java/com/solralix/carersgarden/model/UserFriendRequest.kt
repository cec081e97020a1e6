/*
 * Pairs a user with a request date and accepted and declined flags that both start false.
 */
package com.solralix.carersgarden.model

import java.util.Date

data class UserFriendRequest(
    val user: User,
    val requestDate: Date,
    var accepted: Boolean = false,
    var declined: Boolean = false
)
