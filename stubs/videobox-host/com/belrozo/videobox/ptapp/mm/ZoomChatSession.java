// Stand-in for the host program's chat session record of the chat engine (a one-to-one chat or a group), holding its messages.
package com.belrozo.videobox.ptapp.mm;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ZoomChatSession {
    private final String sessionId;
    private final ZoomBuddy buddy;
    private final ZoomGroup group;
    private final Map<String, ZoomMessage> messages = new LinkedHashMap<>();
    private final Set<String> markedUnread = new HashSet<>();

    public ZoomChatSession(String sessionId, ZoomBuddy buddy) {
        this.sessionId = sessionId;
        this.buddy = buddy;
        this.group = null;
    }

    public ZoomChatSession(String sessionId, ZoomGroup group) {
        this.sessionId = sessionId;
        this.buddy = null;
        this.group = group;
    }

    public String getSessionId() { return sessionId; }
    public boolean isGroup() { return group != null; }
    public ZoomGroup getSessionGroup() { return group; }
    public ZoomBuddy getSessionBuddy() { return buddy; }

    /** The group name, the buddy's screen name, or the id when neither is known. */
    public String getSessionName() {
        if (group != null && group.getGroupName() != null) return group.getGroupName();
        if (buddy != null && buddy.getScreenName() != null) return buddy.getScreenName();
        return sessionId;
    }

    public void addMessage(ZoomMessage message) { messages.put(message.getMessageID(), message); }
    public ZoomMessage getMessageById(String messageId) { return messageId == null ? null : messages.get(messageId); }
    public java.util.List<ZoomMessage> getAllMessages() { return new java.util.ArrayList<>(messages.values()); }
    public int getMessageCount() { return messages.size(); }

    public void markMessageAsUnread(String messageId, boolean unread) {
        if (unread) markedUnread.add(messageId); else markedUnread.remove(messageId);
    }

    public boolean isMessageMarkUnread(String messageId) { return markedUnread.contains(messageId); }

    private int unreadMessageCount;
    private long readedMsgTime;

    public int getUnreadMessageCount() { return unreadMessageCount; }
    public void setUnreadMessageCount(int v) { unreadMessageCount = v; }
    public long getReadedMsgTime() { return readedMsgTime; }
    public void setReadedMsgTime(long v) { readedMsgTime = v; }

    private final java.util.List<String> addonCommands = new java.util.ArrayList<>();

    /** A chat app's command sent in this session. */
    public void sendAddonCommand(String robotJid, String command) { addonCommands.add(robotJid + " " + command); }
    public java.util.List<String> getAddonCommands() { return addonCommands; }
}
