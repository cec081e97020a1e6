// Stand-in for the host program's icon tinting in the current theme.
package us.zoom.proguard;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ImageView;

public final class IconTintHelper {
    private IconTintHelper() {}

    /** Tints the icon with the theme's primary text colour. */
    public static void applyTint(Context context, ImageView view) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.textColorPrimary});
        try {
            if (a.hasValue(0)) view.setImageTintList(a.getColorStateList(0));
        } finally {
            a.recycle();
        }
    }
}
