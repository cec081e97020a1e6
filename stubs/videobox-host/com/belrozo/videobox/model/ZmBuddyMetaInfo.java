// Stand-in for the host program's contact summary the message rows show (name, avatar, account flags).
package com.belrozo.videobox.model;

import us.zoom.business.buddy.IBuddyExtendInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

import us.zoom.proguard.MessengerInstance;

public class ZmBuddyMetaInfo {
    private final String jid;
    private final String screenName;
    private final int accountStatus;
    private final boolean externalUser;
    private final boolean robot;

    public ZmBuddyMetaInfo(String jid, String screenName, int accountStatus, boolean externalUser, boolean robot) {
        this.jid = jid;
        this.screenName = screenName;
        this.accountStatus = accountStatus;
        this.externalUser = externalUser;
        this.robot = robot;
    }

    /** Null for a null buddy. */
    public static ZmBuddyMetaInfo fromZoomBuddy(ZoomBuddy buddy, MessengerInstance inst) {
        if (buddy == null) return null;
        return new ZmBuddyMetaInfo(buddy.getJid(), buddy.getScreenName(), buddy.getAccountStatus(), buddy.isExternalUser(), buddy.isRobot());
    }

    public String getJid() { return jid; }
    public String getScreenName() { return screenName; }
    /** 0 active, 1 deactivated, 2 deleted. */
    public int getAccountStatus() { return accountStatus; }
    public boolean isExternalUser() { return externalUser; }
    public boolean isRobot() { return robot; }

    // ---- contact kind and extra details ----
    private boolean zoomRoomContact;
    private int contactType;
    private String deviceTypeText = "";
    private IBuddyExtendInfo buddyExtendInfo;

    public boolean isZoomRoomContact() { return zoomRoomContact; }
    public void setZoomRoomContact(boolean v) { zoomRoomContact = v; }
    /** 1073741824 marks a contact that can't be mentioned (an app). */
    public int getContactType() { return contactType; }
    public void setContactType(int v) { contactType = v; }
    /** The device line shown under the name ("Mobile", "Desktop"). */
    public String getDeviceTypeText() { return deviceTypeText; }
    public void setDeviceTypeText(String v) { deviceTypeText = v; }
    public IBuddyExtendInfo getBuddyExtendInfo() { return buddyExtendInfo; }
    public void setBuddyExtendInfo(IBuddyExtendInfo v) { buddyExtendInfo = v; }
}
