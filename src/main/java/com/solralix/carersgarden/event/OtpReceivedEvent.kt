/*
 * Immutable value holding one OTP string; equality compares that string.
 */
package com.solralix.carersgarden.event

data class OtpReceivedEvent(
    val otp: String
)
