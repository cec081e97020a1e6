// Stand-in for the host program's thread store of the chat engine: the messages of each session, thread data fetched on request.
package com.belrozo.videobox.ptapp;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class ThreadDataProvider {
    private final ZoomMessenger messenger;
    private final Set<String> followedThreads = new HashSet<>();

    public ThreadDataProvider(ZoomMessenger messenger) {
        this.messenger = messenger;
    }

    /** The message with this id in that session, or null when the engine does not hold it. */
    public ZoomMessage getMessagePtr(String sessionId, String messageId) {
        com.belrozo.videobox.ptapp.mm.ZoomChatSession session = messenger.getSessionById(sessionId);
        return session == null ? null : session.getMessageById(messageId);
    }

    /**
     * Asks for a thread's data. The reply reaches ThreadDataUI once the caller has returned; the
     * result names the request by xmsReqId. Null without a session id.
     */
    public IMProtos.ThreadDataResult getThreadData(String sessionId, int count, String threadId, long serverTime, int dir) {
        if (sessionId == null || threadId == null) return null;
        final IMProtos.ThreadDataResult result = new IMProtos.ThreadDataResult(UUID.randomUUID().toString(), sessionId, threadId);
        new Handler(Looper.getMainLooper()).post(() -> ThreadDataUI.getInstance().OnGetThreadData(result));
        return result;
    }

    public boolean isThreadFollowed(String sessionId, String threadId) {
        return followedThreads.contains(sessionId + "/" + threadId);
    }

    public void setThreadFollowed(String sessionId, String threadId, boolean followed) {
        if (followed) followedThreads.add(sessionId + "/" + threadId);
        else followedThreads.remove(sessionId + "/" + threadId);
    }

    /** The key a reaction is kept under: the emoji text itself. */
    public String getEmojiStrKey(String emoji) { return emoji; }

    /** Adds my reaction to a message; the reaction's id, or null when the message is unknown. */
    public String addEmojiForMessage(String sessionId, String messageId, String emojiKey, Object extra) {
        ZoomMessage m = getMessagePtr(sessionId, messageId);
        if (m == null || emojiKey == null) return null;
        m.addReaction(emojiKey, 1);
        return messageId + "/" + emojiKey;
    }

    public String removeEmojiForMessage(String sessionId, String messageId, String emojiKey, Object extra) {
        ZoomMessage m = getMessagePtr(sessionId, messageId);
        if (m == null || emojiKey == null) return null;
        m.addReaction(emojiKey, -1);
        return messageId + "/" + emojiKey;
    }
}
