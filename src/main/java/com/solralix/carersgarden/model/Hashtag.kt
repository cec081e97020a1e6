/*
 * Pairs a hashtag word with its id and a count of topics.
 */
package com.solralix.carersgarden.model

data class Hashtag(
    val id: String,
    val word: String,
    val topicCount: Int
)
