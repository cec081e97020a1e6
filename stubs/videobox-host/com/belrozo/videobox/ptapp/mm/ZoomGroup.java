// Stand-in for the host program's group or channel record of the chat engine.
package com.belrozo.videobox.ptapp.mm;

import com.belrozo.videobox.ptapp.IMProtos;
import us.zoom.proguard.PersistentMeetingInfo;
import java.util.List;
import java.util.ArrayList;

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

    // ---- members and settings of the group ----
    private final List<ZoomBuddy> buddies = new ArrayList<>();
    private boolean iAmInGroup = true;
    private boolean groupOwner;
    private boolean atAllAllowed = true;
    private boolean archiveChannel;
    private boolean broadcast;
    private boolean spotChannel;
    private PersistentMeetingInfo persistentMeetingInfo;

    public void addBuddy(ZoomBuddy buddy) { buddies.add(buddy); }
    public List<ZoomBuddy> getBuddies() { return new ArrayList<>(buddies); }
    public int getBuddyCount() { return buddies.size(); }
    public int getTotalMemberCount() { return buddies.size(); }
    public boolean amIInGroup() { return iAmInGroup; }
    public void setAmIInGroup(boolean v) { iAmInGroup = v; }
    public boolean isGroupOwner() { return groupOwner; }
    public void setGroupOwner(boolean v) { groupOwner = v; }
    /** Whether members other than the owner may mention everyone. */
    public boolean isAtAllAllowed() { return atAllAllowed; }
    public void setAtAllAllowed(boolean v) { atAllAllowed = v; }
    public boolean isArchiveChannel() { return archiveChannel; }
    public void setArchiveChannel(boolean v) { archiveChannel = v; }
    /** An announcement channel, where only admins post. */
    public boolean isBroadcast() { return broadcast; }
    public void setBroadcast(boolean v) { broadcast = v; }
    public boolean isSpotChannel() { return spotChannel; }
    /** The channel of a meeting series: null for an ordinary group. */
    public PersistentMeetingInfo getPersistentMeetingInfo(boolean refresh) { return persistentMeetingInfo; }
    public void setPersistentMeetingInfo(PersistentMeetingInfo v) { persistentMeetingInfo = v; }
    public boolean isPMCRecurringMeeting() { return persistentMeetingInfo != null && persistentMeetingInfo.getType() != null && persistentMeetingInfo.getType() == 2; }
    public boolean isNeedInsertPMCGroupChatSysMsg() { return false; }
    public boolean isNeedInsertPMCGroupChatUnbindSysMsg() { return false; }
    public boolean isSyncedAfterLogin() { return true; }

    /** The first max member names, as a group without a name is titled. */
    public IMProtos.MucNameList getGroupTopicNameList(int max) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < buddies.size() && i < max; i++) names.add(buddies.get(i).getScreenName());
        return new IMProtos.MucNameList(names, Math.max(0, buddies.size() - max));
    }

    /** The group's name, or its first members' names joined. */
    public String getChatTopicDisplayNameListHelper(boolean withCount, int max) {
        if (groupName != null && !groupName.isEmpty()) return groupName;
        IMProtos.MucNameList list = getGroupTopicNameList(max);
        String joined = String.join(", ", list.getMembersList());
        return withCount && list.getCountOther() > 0 ? joined + " +" + list.getCountOther() : joined;
    }

    private IMProtos.ChatClassificationInfo classification;

    public IMProtos.ChatClassificationInfo getClassification() { return classification; }
    public void setClassification(IMProtos.ChatClassificationInfo v) { classification = v; }
}
