// Stand-in for the host program's formatter of a meeting's time range.
package us.zoom.proguard;

import android.content.Context;
import android.text.format.DateUtils;

public final class MeetingTimeFormatter {
    private MeetingTimeFormatter() {}

    public static String formatTimeRange(Context context, long start, long end) {
        return DateUtils.formatDateRange(context, start, end, DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE);
    }
}
