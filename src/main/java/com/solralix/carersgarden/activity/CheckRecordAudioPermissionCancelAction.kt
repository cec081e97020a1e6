/*
 * Stateless singleton no-op used as the cancel action.
 */
package com.solralix.carersgarden.activity

/**
 * Cancel only closes the dialog; the recording is not started.
 */
object CheckRecordAudioPermissionCancelAction : () -> Unit {
    override fun invoke() {
    }
}
