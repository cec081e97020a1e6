// Stand-in for the host program's answers the shortcut resolvers need about a chat.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;

public class ShortcutService {
    private final MessengerInstance inst;
    private boolean chatAppEnabled = true;
    private boolean restrictedAllowed;

    public ShortcutService(MessengerInstance inst) { this.inst = inst; }

    private ZoomChatSession session(String sessionId) {
        return inst.getZoomMessenger() == null ? null : inst.getZoomMessenger().getSessionById(sessionId);
    }

    /** A one-to-one chat, where the audio shortcut calls the person. */
    public boolean checkSession(String sessionId) {
        ZoomChatSession session = session(sessionId);
        return session != null && !session.isGroup();
    }

    public boolean isGroup(String sessionId) {
        ZoomChatSession session = session(sessionId);
        return session != null && session.isGroup();
    }

    public boolean isChatAppEnabled() { return chatAppEnabled && inst.getZoomMessenger() != null; }
    public void setChatAppEnabled(boolean v) { chatAppEnabled = v; }

    /** Apps may be offered in restricted chats. */
    public boolean allowsRestricted() { return restrictedAllowed; }
    public void setAllowsRestricted(boolean v) { restrictedAllowed = v; }
}
