// Stand-in for the host program's one chat of the chats list (contact or group, last activity, unread count).
package us.zoom.proguard;

import android.content.Context;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;

public class ChatListItem {
    private final MessengerInstance inst;
    private final String jid;
    private String title;
    private long timestamp;
    private int unreadCount;
    private boolean pinned;

    public ChatListItem(MessengerInstance inst, String jid, String title, long timestamp) {
        this.inst = inst;
        this.jid = jid;
        this.title = title;
        this.timestamp = timestamp;
    }

    public String getJid() { return jid; }
    public String getTitle() { return title; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }
    public boolean isPinned() { return pinned; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }

    /** Re-reads the title from the engine's session. */
    public void refresh(Context context) {
        if (inst == null || inst.getZoomMessenger() == null) return;
        ZoomChatSession session = inst.getZoomMessenger().getSessionById(jid);
        if (session != null) title = session.getSessionName();
    }
}
