// Stand-in for the host program's reader of a session's messages for the chat screen: unread, mentions and read state.
package com.belrozo.videobox.util;

import java.util.List;

public abstract class MMMessageListHelper {
    /** Where reading stopped: the last read time and the messages after it. */
    public static class ReadInfo {
        public final long readTime;
        private final int unreadCount;

        public ReadInfo(long readTime, int unreadCount) {
            this.readTime = readTime;
            this.unreadCount = unreadCount;
        }

        public int getUnreadCount() { return unreadCount; }
    }

    public abstract void reset();

    /** A call was started from the chat. */
    public abstract void onNewCallGenerated();

    /** Replies of a thread that mention everyone (atMe false) or me (atMe true). */
    public abstract List<String> getAtMessageIds(String threadId, boolean atMe);

    /** Replies of a thread that mention anyone. */
    public abstract List<String> getAtMsgIds(String threadId);

    public abstract List<String> getMarkUnreadMsgIds(String threadId);

    /** Null when nothing was read yet. */
    public abstract ReadInfo getReadInfo(long sinceTime);
}
