/*
 * Bundles an invitation code with country code and mobile number, all required.
 */
package com.solralix.carersgarden.model.request

data class MobileNumberRequest(
    val invitationCode: String,
    val countryCode: String,
    val mobileNumber: String,
)
