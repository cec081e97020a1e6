// Stand-in for the host program's what the meeting chat screen hears from its compose box.
package us.zoom.proguard;

public interface ChatMessageSentListener {
    void onMessageSent(String sessionId, String messageId);
    void onCommentSent(String sessionId, String threadId, String messageId);
    /** 1: a popup (mentions, commands) opened. */
    void onInputAction(String sessionId, int action);
}
