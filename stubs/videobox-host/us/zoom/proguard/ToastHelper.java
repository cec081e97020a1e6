// Stand-in for the host program's toast helper.
package us.zoom.proguard;

import android.widget.Toast;

import us.zoom.libtools.ZmBaseApplication;

public final class ToastHelper {
    private ToastHelper() {}

    /** duration 1 is long, otherwise short. */
    public static void showToast(CharSequence text, int duration) {
        Toast.makeText(ZmBaseApplication.getAppContext(), text, duration == 1 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToastRes(int resId, int duration) {
        showToast(ZmBaseApplication.getAppContext().getString(resId), duration);
    }
}
