/*
 * Pairs a list of reason ids with a free-text reason that may be null.
 */
package com.solralix.carersgarden.model.request

data class UserDeleteAccountRequest(
    val reasonIds: List<String>,
    val otherReason: String?
)
