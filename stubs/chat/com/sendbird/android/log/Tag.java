// Stand-in for the chat SDK's internal log Tag (com.sendbird.android.log): the area a log line
// belongs to.
package com.sendbird.android.log;

public enum Tag {
    DB("SendBird-DB");

    final String tag;

    Tag(String tag) {
        this.tag = tag;
    }
}
