// Stand-in for the chat SDK's OpenChannel (com.sendbird.android): a channel that users enter
// without being members. The app only meets it in channel handler callbacks.
package com.sendbird.android;

public class OpenChannel extends BaseChannel {
    int participantCount;

    OpenChannel(String url, String name, String coverUrl, long createdAt, String customType, boolean isFrozen) {
        super(url, name, coverUrl, createdAt, customType, isFrozen);
    }

    @Override
    ChannelType getChannelType() {
        return ChannelType.OPEN;
    }

    public int getParticipantCount() {
        return participantCount;
    }
}
