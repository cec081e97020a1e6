// Stand-in for the host program's message as the message list shows it (one row).
package com.belrozo.videobox.view.mm;

import android.text.SpannableString;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import us.zoom.proguard.MessengerInstance;

public class MMMessageItem {
    public final MessengerInstance messengerInst;
    public String sessionId;
    public String messageId;
    public String senderJid;
    public String senderName;
    public String displayName;
    public int messageType;
    /** 2 sent, 3 delivered; 4 and above failed. */
    public int messageState;
    public boolean isE2EMessage;
    public boolean isGroupMessage;
    public boolean showScreenName;
    public boolean isThreadMessage;
    public boolean isCommentMessage;
    public boolean isFromThread;
    public long commentCount;
    public boolean isInStarredList;
    public boolean isInPinnedList;
    public boolean isStarred;
    public boolean isPinned;
    public String pinnerJid;
    public boolean isHighlighted;
    public boolean isContinuation;
    public int bubbleTheme;
    public boolean isExternalUser;
    public int senderAccountStatus;
    public boolean isGuestSender;
    public boolean isFromZoomRoom;
    public boolean isDarkMode;
    public boolean useNewEditedLabel;
    public String localFilePath;
    public MMZoomFile fileInfo;
    public List<ZoomMessage.FileID> fileIds;
    public ZmBuddyMetaInfo senderMetaInfo;
    /** Emoji to count. */
    public final Map<String, Integer> reactions = new LinkedHashMap<>();
    private AbsMessageView boundView;

    public MMMessageItem(MessengerInstance messengerInst) { this.messengerInst = messengerInst; }

    public MessengerInstance getMessengerInstance() { return messengerInst; }
    public MessengerInstance getMessengerInst() { return messengerInst; }
    public int getMessageType() { return messageType; }
    public String getSenderName() { return senderName; }
    public String getDisplayName() { return displayName != null ? displayName : senderName; }
    public boolean isGroupMessage() { return isGroupMessage; }

    public boolean isSelf() {
        return messengerInst.getZoomMessenger() != null && messengerInst.getZoomMessenger().getMyself() != null
                && messengerInst.getZoomMessenger().getMyself().getJid().equals(senderJid);
    }

    public boolean isExternalSender() { return isExternalUser; }

    /** Types 1 (image), 5 (gif) and 6 (sticker) are pictures. */
    public boolean isImage() { return messageType == 1 || messageType == 5 || messageType == 6; }

    /** Types 2 (voice) and 3 (video) are recordings. */
    public boolean isRecordedMessage() { return messageType == 2 || messageType == 3; }

    /** Files, pictures and recordings may be shared once they are on the server. */
    public boolean isShareable() { return fileInfo != null || isImage() || isRecordedMessage(); }

    public boolean isBookmarkUnsupported() { return isE2EMessage; }

    public void bindView(AbsMessageView view) { boundView = view; }

    public AbsMessageView getBoundView() { return boundView; }
}
