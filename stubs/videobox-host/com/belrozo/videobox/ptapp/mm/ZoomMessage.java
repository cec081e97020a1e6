// Stand-in for the host program's message record of the chat engine.
package com.belrozo.videobox.ptapp.mm;

import java.util.Map;
import java.util.LinkedHashMap;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import java.util.ArrayList;
import java.util.List;

public class ZoomMessage {
    private final String messageId;
    private final String senderId;
    private final String body;
    private final String threadId;
    private final long serverTime;
    private final List<FileID> fileIds = new ArrayList<>();

    /** threadId is null for a message that starts a thread, else the id of the thread's first message. */
    public ZoomMessage(String messageId, String senderId, String body, String threadId, long serverTime) {
        this.messageId = messageId;
        this.senderId = senderId;
        this.body = body;
        this.threadId = threadId;
        this.serverTime = serverTime;
    }

    public String getMessageID() { return messageId; }
    public String getSenderID() { return senderId; }
    public String getBody() { return body; }
    public String getThreadID() { return threadId; }
    public long getServerSideTime() { return serverTime; }
    public List<FileID> getFileIds() { return fileIds; }

    public static class FileID {
        public long fileIndex;
        public String fileWebID;

        public FileID(long fileIndex, String fileWebID) {
            this.fileIndex = fileIndex;
            this.fileWebID = fileWebID;
        }
    }

    // ---- kind and styles ----
    private int messageType;
    private ZMsgProtos.FontStyle fontStyle;
    private int appPreviewCardCount;

    /** 0 text, 1 image, 5 gif, 6 file, 10 video, 17 styled text, 63-65 system notes. */
    public int getMessageType() { return messageType; }
    public void setMessageType(int v) { messageType = v; }
    public ZMsgProtos.FontStyle getFontStyte() { return fontStyle; }
    public void setFontStyle(ZMsgProtos.FontStyle v) { fontStyle = v; }
    public int getAppPreviewCardCount() { return appPreviewCardCount; }
    public void setAppPreviewCardCount(int v) { appPreviewCardCount = v; }

    private ZMsgProtos.AtInfoList atInfoList;

    public ZMsgProtos.AtInfoList getAtInfoList() { return atInfoList; }
    public void setAtInfoList(ZMsgProtos.AtInfoList v) { atInfoList = v; }

    private final Map<String, Integer> reactions = new LinkedHashMap<>();

    /** Emoji to count; a count that falls to 0 drops the emoji. */
    public Map<String, Integer> getReactions() { return reactions; }

    public void addReaction(String emoji, int delta) {
        int n = reactions.getOrDefault(emoji, 0) + delta;
        if (n > 0) reactions.put(emoji, n); else reactions.remove(emoji);
    }

    // ---- meeting chat ----
    private int meetChatMsgType;
    private String meetChatSenderGuid;
    private String meetChatReceiverGuid;

    /** 0 to everyone, 1 private, 2 to the waiting room. */
    public int getMeetChatMsgType() { return meetChatMsgType; }
    public String getMeetChatSenderUserGUID() { return meetChatSenderGuid; }
    public String getMeetChatReceiverGuid() { return meetChatReceiverGuid; }

    public void setMeetChat(int type, String senderGuid, String receiverGuid) {
        meetChatMsgType = type;
        meetChatSenderGuid = senderGuid;
        meetChatReceiverGuid = receiverGuid;
    }
}
