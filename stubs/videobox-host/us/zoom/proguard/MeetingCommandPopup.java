// Stand-in for the host program's popup of the meeting chat's compose box: 1 commands, 2 attendees to mention, 3 channels, 4 emoji.
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.model.ZmBuddyMetaInfo;

public class MeetingCommandPopup extends CommandPopupWindow {
    public MeetingCommandPopup(Context context, View anchor, int kind, String sessionId, String buddyId, boolean isGroup, MessengerInstance inst, NavContext2 nav) {
        super(context, anchor);
        this.kind = kind;
        if (kind == 2) {
            CmmUserList list = ConfMultiInstManager.getInstance().getDefaultUserList();
            CmmUser me = list.getMyself();
            for (int i = 0; i < list.getUserCount(); i++) {
                CmmUser u = list.getUserAt(i);
                if (me == null || u.getNodeId() != me.getNodeId()) items.add(new ZmBuddyMetaInfo(u.getUserGUID(), u.getScreenName(), 0, false, false));
            }
        } else if (kind == 4 && inst.getZoomMessenger() != null) {
            items.addAll(inst.getZoomMessenger().getFrequentEmojis());
        } else if (kind == 1 && inst.getZoomMessenger() != null) {
            items.addAll(inst.getZoomMessenger().getRobotCommands(sessionId));
        }
    }

    public MeetingCommandPopup(Context context, View anchor, int kind, String sessionId, boolean isGroup, MessengerInstance inst, NavContext2 nav) {
        this(context, anchor, kind, sessionId, null, isGroup, inst, nav);
    }
}
