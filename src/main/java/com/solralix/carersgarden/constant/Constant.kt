package com.solralix.carersgarden.constant

/**
 * App-wide fixed values; the emoji list is a read-only List.
 */
object Constant {
    // Emoji codes for a topic's audio comments
    val topicAudioCommentEmojis: List<String> = listOf(
        "slightly_smiling",
        "grinning",
        "grinning_squinting",
        "expressionless",
        "confused",
        "angry",
        "crying",
        "dizzy",
        "fearful",
    )
}
