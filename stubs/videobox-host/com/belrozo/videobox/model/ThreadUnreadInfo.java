// Stand-in for the host program's unread state handed to a thread screen.
package com.belrozo.videobox.model;

import java.io.Serializable;
import java.util.List;

public class ThreadUnreadInfo implements Serializable {
    public List<String> mAtAllMsgIds;
    public List<String> mAtMsgIds;
    public List<String> mMarkUnreadMsgs;
    public List<String> mAtMeMsgIds;
    public boolean autoOpenKeyboard;
    public String deepLinkMessageId;
    public String defaultReply;
    public long readTime;
    public int unreadCount;
}
