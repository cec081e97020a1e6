// Stand-in for the host program's safe activity starter.
package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;

public final class ActivityStartHelper {
    private ActivityStartHelper() {}

    /** Starts the intent; false without an activity or when nothing can handle it. */
    public static boolean startActivity(Activity activity, Intent intent) {
        if (activity == null || intent == null) return false;
        try {
            activity.startActivity(intent);
            return true;
        } catch (android.content.ActivityNotFoundException e) {
            ExceptionReporter.report(e);
            return false;
        }
    }
}
