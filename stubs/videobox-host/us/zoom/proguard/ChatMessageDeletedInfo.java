// Stand-in for the host program's a meeting chat message the host deleted.
package us.zoom.proguard;

public class ChatMessageDeletedInfo {
    private final String messageId;
    private final int chatType;

    public ChatMessageDeletedInfo(String messageId, int chatType) {
        this.messageId = messageId;
        this.chatType = chatType;
    }

    public String getMessageId() { return messageId; }
    public int getChatType() { return chatType; }
}
