// Stand-in for the host program's log helper.
package us.zoom.core.helper;

import android.util.Log;

public final class ZMLog {
    private ZMLog() {}

    public static void d(String tag, String msg) { Log.d(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); }

    public static void d(String tag, String format, Object... args) { Log.d(tag, String.format(format, args)); }
    public static void i(String tag, String format, Object... args) { Log.i(tag, String.format(format, args)); }
    public static void e(String tag, String format, Object... args) { Log.e(tag, String.format(format, args)); }
}
