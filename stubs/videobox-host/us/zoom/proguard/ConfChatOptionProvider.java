// Stand-in for the host program's chat screen options of the meeting chat.
package us.zoom.proguard;

import com.belrozo.videobox.model.msg.MeetingMessengerInst;

public final class ConfChatOptionProvider {
    private static final ChatOption OPTION = new ChatOption(MeetingMessengerInst.getInstance()) {};

    private ConfChatOptionProvider() {}

    public static ChatOption getInstance() { return OPTION; }
}
