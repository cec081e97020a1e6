/*
 * Holds a background image, its text colour and a selected flag.
 */
package com.solralix.carersgarden.model

data class TopicBackground(
    val id: String,
    val textColor: String,
    val image: Asset,
    var selected: Boolean = false
)
