// Stand-in for the host program's converter of chat-app previews to the form sent with a message.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

public final class ChatAppPreviewConverter {
    private ChatAppPreviewConverter() {}

    public static List<ZMsgProtos.ChatAppMessagePreviewV2> toChatAppPreviews(List<ZMsgProtos.ChatAppMessagePreview> previews) {
        List<ZMsgProtos.ChatAppMessagePreviewV2> list = new ArrayList<>();
        if (previews == null) return list;
        for (ZMsgProtos.ChatAppMessagePreview p : previews) list.add(ZMsgProtos.ChatAppMessagePreviewV2.newBuilder().setPreviewInCompose(p).build());
        return list;
    }
}
