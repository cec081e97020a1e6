// Stand-in for the host program's toast helper.
package us.zoom.proguard;

import android.content.Context;
import android.widget.Toast;

import us.zoom.libtools.ZmBaseApplication;

public final class ToastUtils {
    private ToastUtils() {}

    public static void show(String text, int duration) {
        Context context = ZmBaseApplication.getAppContext();
        if (context != null) Toast.makeText(context, text, duration).show();
    }
}
