// Stand-in for the host program's check of who may mention everyone.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public final class AtAllPermissionHelper {
    private AtAllPermissionHelper() {}

    /** In a group: when the group lets everyone mention all, or I own it. */
    public static boolean canAtAll(ZoomMessenger m, String sessionId) {
        ZoomGroup group = m == null ? null : m.getGroupById(sessionId);
        return group != null && (group.isAtAllAllowed() || group.isGroupOwner());
    }
}
