/*
 * Wraps a read-only list of tag strings; an empty list is allowed.
 */
package com.solralix.carersgarden.model.request

data class TagsRequest(val tags: List<String>)
