// Stand-in for the host program's kinds of actions a chat app's message buttons carry.
package com.belrozo.videobox.model;

public enum MessageActionType {
    SENDMSG, SENDHTTPMSG, COPYMSG, UNKNOWN;

    /** "sendMsg", "sendHttpMsg" or "copyMsg", in any case; anything else is UNKNOWN. */
    public static MessageActionType parseType(String action) {
        if (action == null) return UNKNOWN;
        switch (action.toLowerCase(java.util.Locale.ROOT)) {
            case "sendmsg": return SENDMSG;
            case "sendhttpmsg": return SENDHTTPMSG;
            case "copymsg": return COPYMSG;
            default: return UNKNOWN;
        }
    }
}
