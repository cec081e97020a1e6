// Stand-in for the host program's helpers of the meeting chat.
package us.zoom.proguard;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.MMMessageItem;

public final class MeetChatUtils {
    private MeetChatUtils() {}

    public static boolean isGuest(CmmUser user) { return user != null && user.isGuest(); }

    public static int getEveryoneLabelRes() { return us.zoom.videomeetings.R.string.zm_mi_everyone_chat_gr_267913; }

    public static CmmUser getUserById(long nodeId) { return ConfMultiInstManager.getInstance().getDefaultUserList().getUserById(nodeId); }

    /** A note in the meeting chat's session; its id, or null without a session. */
    public static String addSystemMessage(String text, int type, MessengerInstance inst) {
        ZoomMessenger m = inst.getZoomMessenger();
        String sessionId = m == null ? null : m.getSeesionID();
        return sessionId == null ? null : m.insertSystemMessage(sessionId, "", text, System.currentTimeMillis() / 1000, true, type, null);
    }

    /** Replying to a message sends to its sender when that setting is on. */
    public static boolean isAutoReplyTargetEnabled() { return true; }

    /** A reply can go to the message's sender while the sender is still in the meeting. */
    public static boolean canSendToReplyTarget(MMMessageItem item) {
        return item != null && (item.senderGuid == null || ConfMultiInstManager.getInstance().getDefaultUserList().getUserByGuid(item.senderGuid) != null);
    }
}
