/*
 * Holds a list of reason strings plus a free-text reason that may be null.
 */
package com.solralix.carersgarden.model.request

data class TopicReportRequest(
    val reasons: List<String>,
    val otherReason: String?
)
