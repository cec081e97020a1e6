// Stand-in for the host program's the meeting chat's view of the running meeting.
package com.belrozo.videobox.confapp.meeting.chat;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;

import us.zoom.proguard.ConfMultiInstManager;

public final class ZmChatMultiInstHelper {
    private static final ZmChatMultiInstHelper INSTANCE = new ZmChatMultiInstHelper();
    private boolean fileInfoBarrier;

    public static ZmChatMultiInstHelper getInstance() { return INSTANCE; }

    public CmmUserList getUserList() { return ConfMultiInstManager.getInstance().getDefaultUserList(); }
    public CmmUser getMyself() { return getUserList().getMyself(); }
    public CmmUser getUserById(long nodeId) { return getUserList().getUserById(nodeId); }
    public CmmUser getOnlineUserByConfUserId(String confUserId) { return getUserList().getUserByUserId(confUserId); }
    public int getAttendeeChatPriviledge() { return ConfMultiInstManager.getInstance().getDefaultConfStatus().getAttendeeChatPriviledge(); }

    /** Host, co-host or breakout-room moderator. */
    public boolean isHostCoHostBOModerator() {
        CmmUser me = getMyself();
        return me != null && (me.getRole() == 1 || me.getRole() == 2 || me.isBOModerator());
    }

    /** An information barrier forbids files in this meeting's chat. */
    public boolean isFileInfoBarrier() { return fileInfoBarrier; }
    public void setFileInfoBarrier(boolean v) { fileInfoBarrier = v; }
}
