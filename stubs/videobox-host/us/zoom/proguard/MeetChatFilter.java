// Stand-in for the host program's filter of meeting chat messages not meant for me.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessage;

public final class MeetChatFilter {
    private static final MeetChatFilter INSTANCE = new MeetChatFilter();

    public static MeetChatFilter getInstance() { return INSTANCE; }

    /** A private message between two others is filtered out. */
    public boolean isFiltered(ZoomMessage message, MessengerInstance inst) {
        if (message == null || message.getMeetChatReceiverGuid() == null || inst.getZoomMessenger() == null) return false;
        com.belrozo.videobox.confapp.CmmUser me = ConfMultiInstManager.getInstance().getDefaultUserList().getMyself();
        String myGuid = me == null ? null : me.getUserGUID();
        return myGuid != null && !myGuid.equals(message.getMeetChatReceiverGuid()) && !myGuid.equals(message.getMeetChatSenderUserGUID());
    }
}
