// Stand-in for the host program's runtime permission helper of the file choosers.
package us.zoom.proguard;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {
    private final List<String> denied = new ArrayList<>();

    /** True when every permission is granted; otherwise asks for the missing ones and returns false. */
    public boolean checkAndRequestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.requireContext(), p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
        }
        if (missing.isEmpty()) return true;
        fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        return false;
    }

    public void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The user refused for good; the permission is remembered as denied. */
    public void onPermissionDenied(Fragment fragment, String permission) { denied.add(permission); }

    public List<String> getDeniedPermissions() { return new ArrayList<>(denied); }

    /** True when the camera may be used; otherwise asks for it and returns false. */
    public static boolean checkCameraPermission(Fragment fragment, int requestCode) {
        if (fragment.getContext() == null) return false;
        if (fragment.requireContext().checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) return true;
        fragment.requestPermissions(new String[] {Manifest.permission.CAMERA}, requestCode);
        return false;
    }
}
