// Stand-in for the host program's group or channel record of the chat engine.
package com.belrozo.videobox.ptapp.mm;

public class ZoomGroup {
    private final String groupId;
    private String groupName;
    private final boolean room;
    private final boolean publicRoom;

    public ZoomGroup(String groupId, String groupName, boolean room, boolean publicRoom) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.room = room;
        this.publicRoom = publicRoom;
    }

    public String getGroupID() { return groupId; }
    public String getGroupName() { return groupName; }
    public void setGroupName(String groupName) { this.groupName = groupName; }
    /** A channel rather than a plain group chat. */
    public boolean isRoom() { return room; }
    public boolean isPublicRoom() { return publicRoom; }
}
