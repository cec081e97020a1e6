// Stand-in for the host program's check of who may mention everyone, in the meeting module.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public final class AtAllPermissionUtils {
    private AtAllPermissionUtils() {}

    public static boolean canAtAll(ZoomMessenger m, String sessionId) { return AtAllPermissionHelper.canAtAll(m, sessionId); }
}
