// Stand-in for the host program's event of a chat app asking a session to reply or update.
package us.zoom.proguard;

public class SessionUpdateEvent {
    public final boolean shouldHandle;
    public final String defaultReply;

    public SessionUpdateEvent(boolean shouldHandle, String defaultReply) {
        this.shouldHandle = shouldHandle;
        this.defaultReply = defaultReply;
    }
}
