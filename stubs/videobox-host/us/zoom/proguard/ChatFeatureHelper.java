// Stand-in for the host program's chat feature switches and message sender lookups.
package us.zoom.proguard;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.MMMessageItem;

public final class ChatFeatureHelper {
    private static boolean videoCallEnabled = true;

    private ChatFeatureHelper() {}

    public static boolean isVideoCallEnabled() { return videoCallEnabled; }

    public static void setVideoCallEnabled(boolean v) { videoCallEnabled = v; }

    /** The sender of a message as a contact, or null when unknown. */
    public static ZmBuddyMetaInfo getBuddyInfo(MMMessageItem item, MessengerInstance inst) {
        ZoomMessenger m = inst.getZoomMessenger();
        ZoomBuddy buddy = m == null || item == null ? null : m.getBuddyWithJID(item.senderJid);
        return buddy == null ? null : ZmBuddyMetaInfo.fromZoomBuddy(buddy, inst);
    }
}
