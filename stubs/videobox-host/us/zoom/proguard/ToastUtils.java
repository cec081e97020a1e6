// Stand-in for the host program's toast helper.
package us.zoom.proguard;

import android.view.Gravity;
import android.content.Context;
import android.widget.Toast;

import us.zoom.libtools.ZmBaseApplication;

public final class ToastUtils {
    private ToastUtils() {}

    public static void show(String text, int duration) {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) Toast.makeText(context, text, duration).show();
    }

    public static void showText(String text, int duration) { show(text, duration); }

    public static void showRes(int res, int duration) { show(us.zoom.libtools.ZmBaseApplication.getAppContext().getString(res), duration); }

    public static void showTextWithGravity(String text, int duration, int gravity) { show(text, duration); }
}
