// Stand-in for the host program's checks of the running meeting and its attendees' roles.
package us.zoom.proguard;

import com.belrozo.videobox.confapp.CmmUser;

public final class ConfStateUtils {
    private ConfStateUtils() {}

    private static ConfInstance conf() { return ConfMultiInstManager.getInstance().getDefaultConfInst(); }

    private static boolean hasRole(long nodeId, int role) {
        CmmUser u = conf().getUserList().getUserById(nodeId);
        return u != null && u.getRole() == role;
    }

    public static boolean isWebinar() { return conf().isWebinar(); }
    public static boolean isInWaitingRoom() { return conf().isInWaitingRoom(); }
    public static boolean isInBreakoutRoom() { return conf().isInBreakoutRoom(); }
    public static boolean isHost(int confType, long nodeId) { return hasRole(nodeId, 1); }
    public static boolean isCoHost(int confType, long nodeId) { return hasRole(nodeId, 2); }
    public static boolean isPanelist(int confType, long nodeId) { return hasRole(nodeId, 3); }
}
