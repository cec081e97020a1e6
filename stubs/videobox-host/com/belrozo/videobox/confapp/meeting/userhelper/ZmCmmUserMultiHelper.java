// Stand-in for the host program's the current meeting instance's user settings.
package com.belrozo.videobox.confapp.meeting.userhelper;

import com.belrozo.videobox.confapp.CmmUserList;

import us.zoom.proguard.ConfMultiInstManager;

public final class ZmCmmUserMultiHelper {
    private static final ZmCmmUserMultiHelper INSTANCE = new ZmCmmUserMultiHelper();

    public static ZmCmmUserMultiHelper getInstance() { return INSTANCE; }

    public CmmUserList getCurrentInstUserSetting() { return ConfMultiInstManager.getInstance().getDefaultUserList(); }
}
