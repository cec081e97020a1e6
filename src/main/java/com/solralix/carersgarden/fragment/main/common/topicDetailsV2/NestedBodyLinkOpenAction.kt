/*
 * Click action for a nested body link: opens its URL through an ACTION_VIEW intent started from
 * the topic details fragment.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

import android.content.Intent
import android.net.Uri

internal class NestedBodyLinkOpenAction(private val url: String, private val fragment: TopicDetailsV2Fragment) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        fragment.startActivity(intent)
    }
}
