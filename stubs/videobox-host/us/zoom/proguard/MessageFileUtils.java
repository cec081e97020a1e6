// Stand-in for the host program's file policy checks of a message.
package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMMessageItem;

public final class MessageFileUtils {
    private MessageFileUtils() {}

    /** A message whose file the policy does not let the user download. */
    public static boolean isRestricted(MMMessageItem item) {
        if (item == null || item.fileInfo == null) return false;
        return item.messengerInst.isFileAllowDownloadInChat(item.sessionId, item.messageId, 0L, item.fileInfo.getWebID()) != 0;
    }
}
