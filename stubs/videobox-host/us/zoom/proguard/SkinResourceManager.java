// Stand-in for the host program's skin resources: colours and drawables of the current skin (here the app's own resources).
package us.zoom.proguard;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import us.zoom.libtools.ZmBaseApplication;

public final class SkinResourceManager {
    private static final SkinResourceManager INSTANCE = new SkinResourceManager();

    private SkinResourceManager() {}

    public static SkinResourceManager getInstance() { return INSTANCE; }

    private Context context() { return ZmBaseApplication.getAppContext(); }

    /** An Integer colour for a colour resource, else the Drawable. */
    public Object getColorOrDrawable(int resId) {
        Context c = context();
        if ("color".equals(c.getResources().getResourceTypeName(resId))) {
            ColorStateList list = ContextCompat.getColorStateList(c, resId);
            if (list == null || !list.isStateful()) return ContextCompat.getColor(c, resId);
        }
        return ContextCompat.getDrawable(c, resId);
    }

    public ColorStateList getColorStateList(int resId) { return ContextCompat.getColorStateList(context(), resId); }

    public Drawable getDrawable(int resId) {
        Drawable d = ContextCompat.getDrawable(context(), resId);
        if (d != null) d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
