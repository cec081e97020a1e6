/*
 * Bundles search results as three lists: course topics, hashtags and post topics.
 */
package com.solralix.carersgarden.model.response

import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic

data class ScreenSearchResponse (
    val courseTopics: List<Topic>,
    val hashtags: List<Hashtag>,
    val postTopics: List<Topic>
)
