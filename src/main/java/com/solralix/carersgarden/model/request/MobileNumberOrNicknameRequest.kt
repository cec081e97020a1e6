/*
 * Groups country code, mobile number and nickname, all three required non-null strings.
 */
package com.solralix.carersgarden.model.request

data class MobileNumberOrNicknameRequest(
    val countryCode: String,
    val mobileNumber: String,
    val nickname: String,
)
