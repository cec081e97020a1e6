// Stand-in for the host program's message record of the chat engine.
package com.belrozo.videobox.ptapp.mm;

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
}
