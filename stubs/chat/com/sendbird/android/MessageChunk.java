// Stand-in for the chat SDK's MessageChunk (com.sendbird.android): the time range of a channel's
// messages that the client has loaded, kept with the channel in the cache (GroupChannelDaoImpl).
package com.sendbird.android;

public class MessageChunk {
    private final long oldestTs;
    private final long latestTs;
    private final boolean prevSyncDone;

    public MessageChunk(long oldestTs, long latestTs, boolean prevSyncDone) {
        this.oldestTs = oldestTs;
        this.latestTs = latestTs;
        this.prevSyncDone = prevSyncDone;
    }

    public long getOldestTs() {
        return oldestTs;
    }

    public long getLatestTs() {
        return latestTs;
    }

    public boolean getPrevSyncDone() {
        return prevSyncDone;
    }

    /** The range that covers both chunks. */
    MessageChunk merge(MessageChunk other) {
        boolean done = oldestTs == other.oldestTs ? prevSyncDone || other.prevSyncDone
                : oldestTs < other.oldestTs ? prevSyncDone : other.prevSyncDone;
        return new MessageChunk(Math.min(oldestTs, other.oldestTs), Math.max(latestTs, other.latestTs), done);
    }
}
