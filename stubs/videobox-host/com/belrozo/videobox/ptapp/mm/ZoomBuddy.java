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

    // ---- contact details and presence ----
    private String phoneNumber;
    private String introduction;
    private int presence;
    private int presenceStatus;
    private boolean contactCanChat = true;

    public boolean isExternalContact() { return externalUser; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String v) { phoneNumber = v; }
    public String getIntroduction() { return introduction; }
    public void setIntroduction(String v) { introduction = v; }
    /** 0 offline, 1 online, 2 busy. */
    public int getPresence() { return presence; }
    /** With presence 2: 4 is sharing the screen. */
    public int getPresenceStatus() { return presenceStatus; }
    public void setPresence(int presence, int status) { this.presence = presence; this.presenceStatus = status; }
    public boolean isContactCanChat() { return contactCanChat; }
    public void setContactCanChat(boolean v) { contactCanChat = v; }
}
