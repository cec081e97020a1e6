/*
 * Adds a required otp string to invitation code, country code and mobile number.
 */
package com.solralix.carersgarden.model.request

data class MobileNumberVerifyRequest(
    val invitationCode: String,
    val countryCode: String,
    val mobileNumber: String,
    val otp: String,
)
