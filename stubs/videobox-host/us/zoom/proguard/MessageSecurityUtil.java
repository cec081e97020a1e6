// Stand-in for the host program's checks of restricted and encrypted sessions.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

public final class MessageSecurityUtil {
    private MessageSecurityUtil() {}

    /** A session is restricted when its contact is blocked. */
    public static boolean isRestricted(String sessionId, MessengerInstance inst) {
        return inst.isBlockedUser(sessionId);
    }

    public static boolean isE2ESession(String sessionId, MessengerInstance inst) { return inst.isE2EChat(sessionId); }
}
