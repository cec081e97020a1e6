/*
 * Wraps a single non-null invitation code string as an immutable value.
 */
package com.solralix.carersgarden.model.request

data class InvitationCodeRequest(val invitationCode: String)
