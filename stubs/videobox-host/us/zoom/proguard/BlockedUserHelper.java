// Stand-in for the host program's handling of sessions with a blocked contact.
package us.zoom.proguard;

public class BlockedUserHelper {
    private final MessengerInstance inst;

    public BlockedUserHelper(MessengerInstance inst) { this.inst = inst; }

    /** Drafts and scheduled messages to a blocked contact are dropped. */
    public void handleBlockedSession(String sessionId) {
        if (inst.getZoomMessenger() != null) inst.getZoomMessenger().getDraftMessageMgr().removeSessionDrafts(sessionId);
    }
}
