// Stand-in for the host program's session id helpers of the compose box.
package us.zoom.proguard;

public final class SessionJidHelper {
    private SessionJidHelper() {}

    /** The jid that stands for everyone in a session when mentioned. */
    public static String getAtAllJid(String sessionId) { return "jid_at_all@" + sessionId; }
}
