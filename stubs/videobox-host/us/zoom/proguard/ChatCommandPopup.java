// Stand-in for the host program's popup of the chat compose box: 1 robot commands, 2 contacts to mention, 3 channels, 4 emoji.
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomGroup;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.MMZoomGroup;

import us.zoom.core.data.emoji.CommonEmoji;

public class ChatCommandPopup extends CommandPopupWindow {
    public ChatCommandPopup(Context context, View anchor, int kind, String sessionId, String threadId, boolean isGroup, MessengerInstance inst, NavContext2 nav) {
        super(context, anchor);
        this.kind = kind;
        fill(kind, sessionId, isGroup, inst);
    }

    public ChatCommandPopup(Context context, View anchor, int kind, String sessionId, boolean isGroup, MessengerInstance inst, NavContext2 nav) {
        this(context, anchor, kind, sessionId, null, isGroup, inst, nav);
    }

    private void fill(int kind, String sessionId, boolean isGroup, MessengerInstance inst) {
        ZoomMessenger m = inst.getZoomMessenger();
        if (m == null) return;
        if (kind == 2) {
            ZoomGroup group = isGroup ? m.getGroupById(sessionId) : null;
            if (group != null) {
                ZoomBuddy me = m.getMyself();
                for (ZoomBuddy b : group.getBuddies()) {
                    if (me == null || !b.getJid().equals(me.getJid())) items.add(ZmBuddyMetaInfo.fromZoomBuddy(b, inst));
                }
            }
        } else if (kind == 3) {
            for (ZoomChatSession s : m.getAllSessions()) {
                if (s.isGroup()) items.add(new MMZoomGroup(s.getSessionId(), s.getSessionName()));
            }
        } else if (kind == 4) {
            items.addAll(m.getFrequentEmojis());
        } else if (kind == 1) {
            items.addAll(m.getRobotCommands(sessionId));
        }
    }
}
