// Stand-in for the host program's message as the message list shows it (one row).
package com.belrozo.videobox.view.mm;

import us.zoom.proguard.NavContext2;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import android.content.Context;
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

    // ---- the row's message as the thread screen keeps it ----
    public String fromJid;
    public long serverSideTime;
    public String messageGuid;
    public CharSequence message;
    public boolean isSelected;
    /** The first message of a thread (it may have replies). */
    public boolean isThread;
    public boolean isComment;
    public String deepLinkMessageId;

    /** A row for an engine message; null for a null message. */
    public static MMMessageItem createFromZoomMessage(MessengerInstance inst, NavContext2 nav, ZoomMessage msg, String sessionId, ZoomMessenger messenger,
                                                      boolean isGroup, boolean isMyMessage, Context context, ZmBuddyMetaInfo buddy, Object extra) {
        if (msg == null) return null;
        MMMessageItem item = new MMMessageItem(inst);
        item.sessionId = sessionId;
        item.messageId = msg.getMessageID();
        item.messageGuid = msg.getMessageID();
        item.senderJid = msg.getSenderID();
        item.fromJid = msg.getSenderID();
        item.message = msg.getBody();
        item.messageType = msg.getMessageType();
        item.serverSideTime = msg.getServerSideTime();
        item.isGroupMessage = isGroup;
        item.isThread = msg.getThreadID() == null;
        item.isComment = msg.getThreadID() != null;
        com.belrozo.videobox.ptapp.mm.ZoomBuddy sender = messenger == null ? null : messenger.getBuddyWithJID(msg.getSenderID());
        item.senderName = sender != null ? sender.getScreenName() : msg.getSenderID();
        return item;
    }

    /** Text and file messages of people can be replied to; system notes (63 and up) can't. */
    public boolean isReplyable() { return messageType < 63 && messageGuid != null; }

    /** The context menu this row offers: 0 text, 1 a file or picture. */
    public int getMenuType() { return fileInfo != null || isImage() ? 1 : 0; }

    /** A message takes at most 40 different reactions. */
    public boolean isReactionLimitReached() { return reactions.size() >= 40; }

    // ---- meeting chat ----
    public int meetChatMsgType;
    public String senderGuid;
    public String receiverGuid;
    public String senderUserId;
    public String receiverUserId;
    public String fileName;
    public long threadTime;
    public String messageContent;
    public String threadId;
    public String draftThreadId;

    public static MMMessageItem create(MessengerInstance inst, NavContext2 nav, ZoomMessage msg, String sessionId, ZoomMessenger messenger,
                                       boolean isGroup, boolean isMyMessage, Context context, ZmBuddyMetaInfo buddy, Object extra) {
        MMMessageItem item = createFromZoomMessage(inst, nav, msg, sessionId, messenger, isGroup, isMyMessage, context, buddy, extra);
        if (item != null) {
            item.meetChatMsgType = msg.getMeetChatMsgType();
            item.senderGuid = msg.getMeetChatSenderUserGUID();
            item.receiverGuid = msg.getMeetChatReceiverGuid();
            item.messageContent = msg.getBody();
            item.threadId = msg.getThreadID();
        }
        return item;
    }

    public boolean isSelfSent() { return isSelf(); }
    public boolean isSentByMe(MessengerInstance inst) { return isSelf(); }
    public boolean isFileMessage() { return fileInfo != null; }
    public boolean isImageMessage() { return isImage(); }
    /** Type 3 is a video recording. */
    public boolean isVideoMessage() { return messageType == 3; }
}
