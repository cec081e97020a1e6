/*
 * Action that opens the system app-details screen from the given MainActivity. The package-scheme
 * URI built from activity.packageName selects this app's own page.
 */
package com.solralix.carersgarden.activity

import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens the app's system settings, where a permanently denied permission can be granted.
 */
class CheckRecordAudioPermissionGrantedAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
