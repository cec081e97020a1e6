// Stand-in for the host program's meeting attendee record of the meeting engine.
package com.belrozo.videobox.confapp;

public class CmmUser {
    private final long nodeId;
    private final String screenName;
    private final String userGuid;
    private boolean silentMode;
    private boolean boModerator;
    private boolean guest;
    /** 1 host, 2 co-host, 3 panelist, 0 attendee. */
    private int role;

    public CmmUser(long nodeId, String screenName, String userGuid) {
        this.nodeId = nodeId;
        this.screenName = screenName;
        this.userGuid = userGuid;
    }

    public long getNodeId() { return nodeId; }
    public String getScreenName() { return screenName; }
    public String getUserGUID() { return userGuid; }
    public String getConfUserID() { return userGuid; }
    /** In the waiting room or on hold: may neither send nor see the send button. */
    public boolean inSilentMode() { return silentMode; }
    public void setSilentMode(boolean v) { silentMode = v; }
    public boolean isBOModerator() { return boModerator; }
    public void setBOModerator(boolean v) { boModerator = v; }
    public boolean isGuest() { return guest; }
    public void setGuest(boolean v) { guest = v; }
    public int getRole() { return role; }
    public void setRole(int v) { role = v; }
}
