// Stand-in for the host program's chat screen options (which compose-box shortcuts a chat offers).
package us.zoom.proguard;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class ChatOption {
    public static final int SHORTCUT_AUDIO_CALL = 6;
    public static final int SHORTCUT_MEETING = 7;
    public static final int SHORTCUT_VIDEO_MESSAGE = 8;

    private final MessengerInstance inst;

    protected ChatOption(MessengerInstance inst) { this.inst = inst; }

    public MessengerInstance getMessengerInst() { return inst; }

    /** Audio call, meeting and video message, in that order. */
    public List<MenuItemType> getComposeShortcuts(Context context) {
        List<MenuItemType> list = new ArrayList<>();
        list.add(new MenuItemType(SHORTCUT_AUDIO_CALL, "Audio call", true, MenuItemType.ICON_NONE));
        list.add(new MenuItemType(SHORTCUT_MEETING, "Meeting", true, MenuItemType.ICON_NONE));
        if (inst.isEnableRecordVideoMessage()) list.add(new MenuItemType(SHORTCUT_VIDEO_MESSAGE, "Video message", true, MenuItemType.ICON_NONE));
        return list;
    }
}
