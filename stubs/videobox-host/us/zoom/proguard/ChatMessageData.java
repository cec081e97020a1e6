// Stand-in for the host program's one chat message the meeting received.
package us.zoom.proguard;

public class ChatMessageData {
    private final String messageId;

    public ChatMessageData(String messageId) { this.messageId = messageId; }

    public String getMessageId() { return messageId; }
}
