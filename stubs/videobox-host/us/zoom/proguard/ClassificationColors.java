// Stand-in for the host program's colour and header helpers of the chat rows (classification label colours, starred/pinned header, avatar parameters, app shortcut pictures).
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMProtos;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

public final class ClassificationColors {
    private static final int[] LIGHT = {
            android.R.color.holo_blue_light, android.R.color.holo_green_light, android.R.color.holo_orange_light,
            android.R.color.holo_red_light, android.R.color.holo_purple};
    private static final int[] DARK = {
            android.R.color.holo_blue_dark, android.R.color.holo_green_dark, android.R.color.holo_orange_dark,
            android.R.color.holo_red_dark, android.R.color.holo_purple};

    private ClassificationColors() {}

    /** The colour resource of a classification colour index; unknown indexes (-1) are grey. */
    public static int getColorRes(int color, boolean isDarkMode) {
        if (color < 0 || color >= LIGHT.length) return android.R.color.darker_gray;
        return isDarkMode ? DARK[color] : LIGHT[color];
    }

    public static AvatarView.ParamsBuilder toAvatarParams(ZmBuddyMetaInfo info) {
        return new AvatarView.ParamsBuilder(0, true).setNameAndJid(info.getScreenName(), info.getJid());
    }

    /**
     * Fills the header of a row in the starred or pinned list: "sender in chat name". The header
     * shows its first TextView child with that text.
     */
    public static void bindMessageHeader(LinearLayout header, MMMessageItem item, ZoomBuddy myself, AbsMessageView view,
                                         boolean inStarredList, boolean inPinnedList) {
        String sender = myself != null && StringUtils.isSameString(myself.getJid(), item.senderJid)
                ? view.getContext().getString(us.zoom.videomeetings.R.string.zm_lbl_content_you) : item.getSenderName();
        String chat = "";
        if (item.messengerInst.getZoomMessenger() != null) {
            ZoomChatSession session = item.messengerInst.getZoomMessenger().getSessionById(item.sessionId);
            if (session != null) chat = session.getSessionName();
        }
        for (int i = 0; i < header.getChildCount(); i++) {
            if (header.getChildAt(i) instanceof TextView) {
                ((TextView) header.getChildAt(i)).setText(chat.isEmpty() ? StringUtils.safeString(sender) : sender + " > " + chat);
                break;
            }
        }
        header.setVisibility(inStarredList || inPinnedList ? LinearLayout.VISIBLE : LinearLayout.GONE);
    }

    /** The icon address of a chat app shortcut, or null when it has none. */
    public static String getChatAppShortCutPicture(MessengerInstance inst, Object option) {
        if (option instanceof ShortcutItem) return ((ShortcutItem) option).option().iconUrl();
        return null;
    }

    public static String getShortcutPicture(MessengerInstance inst, Object option) { return getChatAppShortCutPicture(inst, option); }

    public static AvatarView.AvatarConfig createAvatarConfig(ZmBuddyMetaInfo info) {
        AvatarView.AvatarConfig config = new AvatarView.AvatarConfig(0, true);
        config.setNameAndJid(info.getScreenName(), info.getJid());
        return config;
    }

    /** The classification label of a group chat; one-to-one chats have none. */
    public static IMProtos.ChatClassificationInfo getSessionTag(MessengerInstance inst, boolean isGroup, String groupId) {
        if (!isGroup || inst.getZoomMessenger() == null) return null;
        com.belrozo.videobox.ptapp.mm.ZoomGroup group = inst.getZoomMessenger().getGroupById(groupId);
        return group == null ? null : group.getClassification();
    }
}
