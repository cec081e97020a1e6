// Stand-in for the host program's app preference store.
package us.zoom.libtools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import us.zoom.libtools.ZmBaseApplication;

public final class PreferenceUtil {
    private PreferenceUtil() {}

    private static SharedPreferences prefs() {
        return ZmBaseApplication.getAppContext().getSharedPreferences("zm_preferences", Context.MODE_PRIVATE);
    }

    public static boolean readBooleanValue(String key, boolean def) { return prefs().getBoolean(key, def); }

    public static void saveBooleanValue(String key, boolean value) { prefs().edit().putBoolean(key, value).apply(); }
}
