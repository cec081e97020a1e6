// Stand-in for the host program's dimension helpers (dp to pixels).
package us.zoom.proguard;

import android.content.Context;
import android.content.res.Resources;

public final class DimenUtils {
    private DimenUtils() {}

    public static int dpToPx(float dp) { return dpToPx(null, dp); }

    public static int dpToPx(Context context, float dp) {
        float density = (context != null ? context.getResources() : Resources.getSystem()).getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    public static int dip2px(float dp) { return dpToPx(null, dp); }

    public static int dip2px(Context context, float dp) { return dpToPx(context, dp); }

    public static int toPx(float dp) { return dpToPx(null, dp); }
}
