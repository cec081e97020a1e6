// Stand-in for the host program's time formatter of the chat screens.
package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateFormat;

public final class TimeFormatUtils {
    private TimeFormatUtils() {}

    /** Date and time of a moment in milliseconds, in the device's format. */
    public static String formatTime(Context context, long timeMillis) {
        return DateFormat.getMediumDateFormat(context).format(timeMillis) + " " + DateFormat.getTimeFormat(context).format(timeMillis);
    }
}
