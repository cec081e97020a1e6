// Stand-in for the host program's short message dialog helper.
package us.zoom.proguard;

import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.ZmBaseApplication;

public final class ToastDialogHelper {
    private ToastDialogHelper() {}

    public static void show(FragmentManager manager, String message) {
        if (manager == null) return;
        Toast.makeText(ZmBaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }
}
