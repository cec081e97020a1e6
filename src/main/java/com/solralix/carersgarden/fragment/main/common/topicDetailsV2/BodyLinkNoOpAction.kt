/*
 * Click action for a body link that does nothing when invoked.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

internal object BodyLinkNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
