/*
 * Wraps one non-null nickname string as an immutable value.
 */
package com.solralix.carersgarden.model.request

data class NicknameRequest(val nickname: String)
