/*
 * Launches an ACTION_VIEW intent for the string parsed as a URI.
 */
package com.solralix.carersgarden.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri

fun String.openAsUrl(activity: Activity) {
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
}
