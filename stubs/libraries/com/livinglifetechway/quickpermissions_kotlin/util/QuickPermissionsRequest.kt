// Stand-in for com.livinglifetechway:quickpermissions-kotlin (QuickPermissionsRequest), which no
// registry here serves.
package com.livinglifetechway.quickpermissions_kotlin.util

/** A permission request in progress, as handed to the refusal callbacks. */
class QuickPermissionsRequest internal constructor(private val onCancel: () -> Unit) {
    /** Ends the request: the block it guards does not run. */
    fun cancel() = onCancel()
}
