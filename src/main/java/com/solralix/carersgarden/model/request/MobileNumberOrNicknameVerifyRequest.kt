/*
 * Same three fields as MobileNumberOrNicknameRequest, plus a required otp string.
 */
package com.solralix.carersgarden.model.request

data class MobileNumberOrNicknameVerifyRequest(
    val countryCode: String,
    val mobileNumber: String,
    val nickname: String,
    val otp: String,
)
