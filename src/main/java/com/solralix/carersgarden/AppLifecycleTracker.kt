/*
 * A single counter, changed only by onActivityStarted and onActivityStopped, turns per-activity
 * start and stop calls into app-level moments of coming to the front and going to the back. The
 * other lifecycle callbacks are empty because only start and stop affect the count.
 */
package com.solralix.carersgarden

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.extension.toString
import com.solralix.carersgarden.utils.AnalyticsUtils
import java.util.Date

/**
 * Counts started activities to see the app come to the front and go to the back. Each time it
 * comes to the front, today's date (yyyy-MM-dd) is added to AppData.appOpenDates, which the rating
 * request reads; going to the back logs the time spent on the last screen.
 */
class AppLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Number of activities currently started. During a switch, Android starts the new activity
     * before it stops the old one, so the count stays above zero and no extra open is recorded.
     */
    private var startedActivities = 0

    override fun onActivityStarted(activity: Activity) {
        // Checked before the increment, so only the step from 0 to 1 records a date.
        if (startedActivities == 0) {
            AppData.appOpenDates = AppData.appOpenDates + Date().toString("yyyy-MM-dd")
        }
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) {
            AnalyticsUtils.logScreenViewTime()
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
