/*
 * Thin wrapper that adapts a caller's lambda to the callback type and calls it unchanged.
 */
package com.solralix.carersgarden.activity

/**
 * Runs the caller's action once the record audio permission is granted.
 */
class CheckRecordAudioPermissionGrantedCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
