// Stand-in for the host program's a channel or group as the pickers list it.
package com.belrozo.videobox.view.mm;

public class MMZoomGroup {
    private final String groupId;
    private final String groupName;

    public MMZoomGroup(String groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public String getGroupId() { return groupId; }
    public String getGroupName() { return groupName; }

    @Override public String toString() { return groupName; }
}
