// Stand-in for the chat UI kit's ReplyType (com.sendbird.uikit.consts): how the channel screen
// lets a user answer a message.
package com.sendbird.uikit.consts;

public enum ReplyType {
    NONE, QUOTE_REPLY
}
