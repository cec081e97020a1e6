package com.solralix.carersgarden.model

/**
 * Represents app version data
 *
 * @property platform Platform
 * @property forceUpdateVersion Force update version
 * @property forceUpdateMessage Force update message
 * @property optionalUpdateVersion Optional update version
 * @property optionalUpdateMessage Optional update message
 * @property downloadUrl Download url
 */
data class AppVersion(
        val platform: String,
        val forceUpdateVersion: String,
        val forceUpdateMessage: String,
        val optionalUpdateVersion: String,
        val optionalUpdateMessage: String,
        val downloadUrl: String)
