// Stand-in for the host program's contact record of the chat engine.
package com.belrozo.videobox.ptapp.mm;

public class ZoomBuddy {
    private final String jid;
    private String screenName;
    private boolean robot;
    private boolean zoomRoom;
    private boolean externalUser;
    private String timezoneId = "";
    private int accountStatus;
    private boolean guest;

    public ZoomBuddy(String jid, String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    public String getJid() { return jid; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    public boolean isRobot() { return robot; }
    public void setRobot(boolean robot) { this.robot = robot; }
    public boolean isZoomRoom() { return zoomRoom; }
    public boolean isZoomRoomContact() { return zoomRoom; }
    public void setZoomRoom(boolean zoomRoom) { this.zoomRoom = zoomRoom; }
    public boolean isExternalUser() { return externalUser; }
    public void setExternalUser(boolean externalUser) { this.externalUser = externalUser; }
    public String getTimezoneId() { return timezoneId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
    /** 0 active, 1 deactivated, 2 deleted. */
    public int getAccountStatus() { return accountStatus; }
    public void setAccountStatus(int accountStatus) { this.accountStatus = accountStatus; }
    public boolean isGuest() { return guest; }
    public void setGuest(boolean guest) { this.guest = guest; }
}
