// Stand-in for the host program's theme attribute helper.
package us.zoom.proguard;

import android.content.Context;
import android.content.res.TypedArray;

public final class ResourceUtils {
    private ResourceUtils() {}

    /** The resource ids the theme gives the attributes (0 where it gives none). */
    public static int[] resolveAttributes(Context context, int[] attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs);
        try {
            int[] out = new int[attrs.length];
            for (int i = 0; i < attrs.length; i++) out[i] = a.getResourceId(i, 0);
            return out;
        } finally {
            a.recycle();
        }
    }
}
