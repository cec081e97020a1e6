/*
 * Pairs a topic with one of three actions: create, audio comment or text comment.
 */
package com.solralix.carersgarden.model

data class UserTopicAction(
    val topic: Topic,
    val action: Action
) {
    enum class Action {
        Create,
        AudioComment,
        TextComment
    }
}
