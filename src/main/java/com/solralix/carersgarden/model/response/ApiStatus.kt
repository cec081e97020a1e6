/*
 * Holds an integer code, a message and an error class name that may be null.
 */
package com.solralix.carersgarden.model.response

data class ApiStatus(
    val code: Int,
    val message: String,
    val errorClass: String?
)
