// Stand-in for the host program's session id helpers of the meeting chat.
package us.zoom.proguard;

public final class SessionJidUtils {
    private SessionJidUtils() {}

    public static String getAtAllJid(String sessionId) { return SessionJidHelper.getAtAllJid(sessionId); }
}
