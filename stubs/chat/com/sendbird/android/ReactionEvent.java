// Stand-in for the chat SDK's ReactionEvent (com.sendbird.android): a reaction added to or removed
// from a message, as a channel handler is told of it.
package com.sendbird.android;

/**
 * Unlike the SDK's event, this one has no operation, so added and removed reactions look alike.
 */
public class ReactionEvent {
    private final long messageId;
    private final String key;
    private final String userId;

    ReactionEvent(long messageId, String key, String userId) {
        this.messageId = messageId;
        this.key = key;
        this.userId = userId;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getKey() {
        return key;
    }

    public String getUserId() {
        return userId;
    }
}
