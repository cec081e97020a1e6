/*
 * Pairs an ApiStatus with a payload of generic type T and implements java.io.Serializable.
 */
package com.solralix.carersgarden.model.response

import java.io.Serializable

data class ApiResponse<T>(
    val status: ApiStatus,
    val data: T
) : Serializable
