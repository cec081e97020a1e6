// Stand-in for the host program's title text of a context menu in the meeting module.
package us.zoom.proguard;

import android.content.Context;

public final class MenuTitleUtils {
    private MenuTitleUtils() {}

    public static CharSequence buildTitle(Context context, String subtitle, String title) {
        return subtitle == null ? title : title + "\n" + subtitle;
    }
}
