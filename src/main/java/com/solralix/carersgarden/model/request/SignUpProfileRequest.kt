/*
 * Holds four nullable profile fields with no defaults, so callers must pass null explicitly.
 */
package com.solralix.carersgarden.model.request

data class SignUpProfileRequest(
    val avatarColorEmoticonId: String?,
    val nickname: String?,
    val name: String?,
    val gender: String?
)
