/*
 * Click action for a nested body link that does nothing when invoked.
 */
package com.solralix.carersgarden.fragment.main.common.topicDetailsV2

internal object NestedBodyLinkNoOpAction : () -> Unit {
    override fun invoke() {
    }
}
