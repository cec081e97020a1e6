package com.solralix.carersgarden.model

/**
 * Represents asset data
 *
 * @property url Asset url
 * @property width Asset width
 * @property height Asset height
 * @property size Asset size
 */
data class Asset(
        val url: String,
        val width: Int? = null,
        val height: Int? = null,
        val size: Int? = null)
