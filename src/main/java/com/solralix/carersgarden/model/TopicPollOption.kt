/*
 * Holds one poll option and its vote count; the vote percentage, its label and the most-voted flag
 * are mutable and default to 0.0, an empty string and false.
 */
package com.solralix.carersgarden.model

data class TopicPollOption(
        val id: String,
        val image: Asset,
        val optionLabel: String,
        var voteCount: Int,
        var votePercentage : Double = 0.0,
        var votePercentageLabel : String = "",
        var mostVoted : Boolean = false
)
