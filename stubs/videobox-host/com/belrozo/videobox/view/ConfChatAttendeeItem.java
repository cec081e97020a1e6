// Stand-in for the host program's a receiver the meeting chat can send to: everyone (node 0), the waiting room (2), the backstage (3) or one attendee.
package com.belrozo.videobox.view;

import java.io.Serializable;

public class ConfChatAttendeeItem implements Serializable {
    public String name;
    public String email;
    public long nodeID;
    public String guid;
    public int role;

    public ConfChatAttendeeItem(String name, String email, long nodeID, String guid, int role) {
        this.name = name;
        this.email = email;
        this.nodeID = nodeID;
        this.guid = guid;
        this.role = role;
    }

    @Override public String toString() { return name; }
}
