package com.solralix.carersgarden.model

import java.util.Date

/**
 * Represents article data
 *
 * @property id Article id
 * @property title Article title
 * @property body Article body
 * @property createDate Article create date
 * @property viewedCount Article viewed count
 * @property viewed Is article viewed
 */
data class Article(
        val id: String,
        val title: String,
        val body: String,
        val createDate: Date,
        var viewedCount: Int,
        var viewed: Boolean)
