// Stand-in for the host program's chat-list toolbar preferences.
package us.zoom.proguard;

import android.content.Context;

public final class ToolbarUtils {
    private static final String PREFS = "zm_chat_toolbar";

    private ToolbarUtils() {}

    /** The user can hide the Customize entry; shown until then. */
    public static boolean isCustomizeHidden(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("customize_hidden", false);
    }

    public static void setCustomizeHidden(Context context, boolean hidden) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("customize_hidden", hidden).apply();
    }
}
