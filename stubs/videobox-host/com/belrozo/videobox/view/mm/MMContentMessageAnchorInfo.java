// Stand-in for the host program's anchor of a chat screen opened at one message.
package com.belrozo.videobox.view.mm;

import java.io.Serializable;

public class MMContentMessageAnchorInfo implements Serializable {
    private String sessionId;
    private String msgGuid;

    public String getSessionId() { return sessionId; }
    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
    public String getMsgGuid() { return msgGuid; }
    public void setMsgGuid(String msgGuid) { this.msgGuid = msgGuid; }
}
