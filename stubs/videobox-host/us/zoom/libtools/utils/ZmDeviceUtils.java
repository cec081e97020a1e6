// Stand-in for the host program's device helpers (tablet or phone).
package us.zoom.libtools.utils;

import android.content.Context;

public final class ZmDeviceUtils {
    private ZmDeviceUtils() {}

    /** A screen whose smaller side is at least 600dp counts as a tablet. */
    public static boolean isTablet(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isTabletNew(Context context) { return isTablet(context); }

    /** The tablet layout with the wide navigation bar. */
    public static boolean isTabletUI(Context context) { return isTablet(context); }
}
