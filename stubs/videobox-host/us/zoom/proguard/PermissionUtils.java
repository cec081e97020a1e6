// Stand-in for the host program's permission checks of the meeting module.
package us.zoom.proguard;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public final class PermissionUtils {
    private PermissionUtils() {}

    /** True when files may be read; otherwise asks for it and returns false. */
    public static boolean checkStoragePermission(Fragment fragment, int requestCode) {
        if (fragment.getContext() == null) return false;
        if (fragment.requireContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) return true;
        fragment.requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
        return false;
    }

    public static boolean canAtAll(ZoomMessenger m, String sessionId) { return AtAllPermissionHelper.canAtAll(m, sessionId); }
}
