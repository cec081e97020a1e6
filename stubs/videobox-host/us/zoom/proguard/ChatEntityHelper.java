// Stand-in for the host program's chat usage tracking: which chat a call started from.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

public final class ChatEntityHelper {
    private static final List<ZMsgProtos.ChatEntityInfo> TRACKED = new ArrayList<>();

    private ChatEntityHelper() {}

    public static ZMsgProtos.ChatEntityInfo createChatEntityInfo(MessengerInstance inst, boolean isGroup, String sessionId) {
        return new ZMsgProtos.ChatEntityInfo(sessionId, isGroup);
    }

    public static void trackChatEntity(MessengerInstance inst, boolean isCall, ZMsgProtos.ChatEntityInfo info) {
        if (info != null) TRACKED.add(info);
    }

    public static List<ZMsgProtos.ChatEntityInfo> getTracked() { return TRACKED; }
}
