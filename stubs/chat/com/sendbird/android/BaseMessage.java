// Stand-in for the chat SDK's BaseMessage (com.sendbird.android): a text message in a channel.
package com.sendbird.android;

/**
 * Unlike the SDK, whose getSender returns its Sender type, this stub gives a plain User.
 */
public class BaseMessage {
    final long messageId;
    final String channelUrl;
    final String message;
    final User sender;
    final long createdAt;

    BaseMessage(long messageId, String channelUrl, String message, User sender, long createdAt) {
        this.messageId = messageId;
        this.channelUrl = channelUrl;
        this.message = message;
        this.sender = sender;
        this.createdAt = createdAt;
    }

    public long getMessageId() {
        return messageId;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public String getMessage() {
        return message;
    }

    public User getSender() {
        return sender;
    }

    public long getCreatedAt() {
        return createdAt;
    }
}
