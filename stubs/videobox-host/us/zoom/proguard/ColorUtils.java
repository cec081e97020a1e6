// Stand-in for the host program's colour helpers.
package us.zoom.proguard;

public final class ColorUtils {
    private ColorUtils() {}

    /** The colour resource to use for res; the same in this theme. */
    public static int resolveColorRes(int res) { return res; }

    /** Colors and drawables of the current theme; this host has one theme. */
    public static int getThemeColorRes(int res) { return res; }

    public static int getThemeDrawableRes(boolean dark, int res) { return res; }
}
