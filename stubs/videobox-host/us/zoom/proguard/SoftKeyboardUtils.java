// Stand-in for the host program's soft keyboard helper of the meeting module.
package us.zoom.proguard;

import android.app.Activity;
import android.view.View;

public final class SoftKeyboardUtils {
    private SoftKeyboardUtils() {}

    public static void showSoftKeyboard(Activity activity, View view) { KeyboardHelper.showSoftKeyboard(activity, view); }

    public static void hideSoftKeyboard(Activity activity, View view) { KeyboardHelper.hideSoftKeyboard(activity, view); }
}
