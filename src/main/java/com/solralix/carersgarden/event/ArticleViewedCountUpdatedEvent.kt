/*
 * Immutable value holding the Article whose viewed count was updated.
 */
package com.solralix.carersgarden.event

import com.solralix.carersgarden.model.Article

data class ArticleViewedCountUpdatedEvent(
    val article: Article
)
