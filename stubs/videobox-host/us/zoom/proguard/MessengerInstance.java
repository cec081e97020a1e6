// Stand-in for the host program's messenger instance: one chat engine with the account's file and recording policy.
package us.zoom.proguard;

import java.util.List;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.EmbeddedFileIntegrationMgr;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.ThreadDataUI;
import com.belrozo.videobox.ptapp.mm.ZoomFileContentMgr;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.view.mm.MMZoomFile;

public abstract class MessengerInstance {
    private ZoomMessenger zoomMessenger = new ZoomMessenger();
    private final ZoomFileContentMgr zoomFileContentMgr = new ZoomFileContentMgr();
    private final DraftStoreHelper draftHelper = new DraftStoreHelper(this);
    private final BlockedUserHelper blockedUserHelper = new BlockedUserHelper(this);
    private boolean fileTransferDisabled;
    private boolean enableRecordMessage = true;
    private boolean enableRecordVideoMessage = true;
    private int fileTransferRestriction;
    private int fileDownloadRestriction;

    /** Null while the engine is not running (not signed in). */
    public ZoomMessenger getZoomMessenger() { return zoomMessenger; }

    /** Swaps the engine; null stands for a signed-out host. */
    public void setZoomMessenger(ZoomMessenger zoomMessenger) { this.zoomMessenger = zoomMessenger; }

    public ZoomFileContentMgr getZoomFileContentMgr() { return zoomMessenger == null ? null : zoomFileContentMgr; }

    public DraftStoreHelper draftHelper() { return draftHelper; }

    public BlockedUserHelper getBlockedUserHelper() { return blockedUserHelper; }

    public ThreadDataUI threadDataUi() { return ThreadDataUI.getInstance(); }

    /** A session whose contact is blocked. */
    public boolean isBlockedUser(String sessionId) {
        return zoomMessenger != null && zoomMessenger.isBuddyBlocked(sessionId);
    }

    /** Chats are end-to-end encrypted when the user's option is 2. */
    public boolean isE2EChat(String sessionId) {
        return zoomMessenger != null && zoomMessenger.getSessionById(sessionId) != null && zoomMessenger.e2eGetMyOption() == 2;
    }

    public boolean isFileTransferDisabled() { return fileTransferDisabled; }
    public void setFileTransferDisabled(boolean v) { fileTransferDisabled = v; }
    public boolean isEnableRecordMessage() { return enableRecordMessage; }
    public void setEnableRecordMessage(boolean v) { enableRecordMessage = v; }
    public boolean isEnableRecordVideoMessage() { return enableRecordVideoMessage; }
    public void setEnableRecordVideoMessage(boolean v) { enableRecordVideoMessage = v; }
    /** 0 none; otherwise files are restricted for external contacts. */
    public int getFileTransferRestriction() { return fileTransferRestriction; }
    public void setFileTransferRestriction(int v) { fileTransferRestriction = v; }
    /** 0 allowed; 5 when the other side's policy blocks the download; other values block it here. */
    public void setFileDownloadRestriction(int v) { fileDownloadRestriction = v; }

    public MMZoomFile getMMZoomFile(String sessionId, String messageId, long fileIndex, String webFileId) {
        ZoomFileContentMgr mgr = getZoomFileContentMgr();
        return mgr == null ? null : mgr.getFileWithWebFileID(webFileId);
    }

    public int isFileAllowDownloadInChat(String sessionId, String messageId, long fileIndex, String webFileId) {
        return fileDownloadRestriction;
    }

    // ---- sign-in state, listeners and edits ----
    private final EmbeddedFileIntegrationMgr embeddedFileIntegrationMgr = new EmbeddedFileIntegrationMgr();
    private final MessengerUIListenerMgr messengerUIListenerMgr = new MessengerUIListenerMgr();
    private boolean webSignedOn = true;
    private boolean replyDisabled;
    private boolean playableVideoOptionEnabled = true;

    /** The screens listening to the engine, and its connection state (-1 unknown, 0/1 connected, 2 connecting). */
    public static class MessengerUIListenerMgr {
        private int listenerCount = 1;
        private int connectionState = 0;

        public int getListenerCount() { return listenerCount; }
        public void setListenerCount(int v) { listenerCount = v; }
        public int getConnectionState() { return connectionState; }
        public void setConnectionState(int v) { connectionState = v; }
    }

    public MessengerUIListenerMgr getMessengerUIListenerMgr() { return messengerUIListenerMgr; }
    public EmbeddedFileIntegrationMgr getEmbeddedFileIntegrationMgr() { return embeddedFileIntegrationMgr; }
    public boolean isWebSignedOn() { return webSignedOn; }
    public void setWebSignedOn(boolean v) { webSignedOn = v; }
    public boolean isReplyDisabled() { return replyDisabled; }
    public void setReplyDisabled(boolean v) { replyDisabled = v; }
    public boolean isPlayableVideoOptionEnabled() { return playableVideoOptionEnabled; }
    /** A group counts as large from 500 members. */
    public boolean isLargeGroup(String groupId) {
        return zoomMessenger != null && zoomMessenger.getGroupById(groupId) != null && zoomMessenger.getGroupById(groupId).getBuddyCount() >= 500;
    }

    /** Replaces the text of one of my messages; false when the session lacks it. */
    public boolean editMessageByXMPPGuid(ZoomChatSession session, CharSequence body, String messageId, String sessionId, boolean isE2E, boolean skipCheck,
                                         String fakeBody, List<ZMsgProtos.AtInfoItem> atInfo, boolean atAll, List<ZMsgProtos.FontStyleItem> extra,
                                         List<ZMsgProtos.FontStyleItem> styles, boolean notify) {
        ZoomMessage old = session == null ? null : session.getMessageById(messageId);
        if (old == null || body == null) return false;
        ZoomMessage edited = new ZoomMessage(old.getMessageID(), old.getSenderID(), body.toString(), old.getThreadID(), old.getServerSideTime());
        edited.setMessageType(old.getMessageType());
        session.addMessage(edited);
        return true;
    }

    public boolean editMessageByXMPPGuid(ZoomChatSession session, CharSequence body, String messageId, String sessionId, boolean isE2E, boolean skipCheck,
                                         String fakeBody, List<ZMsgProtos.AtInfoItem> atInfo, boolean atAll, List<ZMsgProtos.FontStyleItem> extra,
                                         List<ZMsgProtos.FontStyleItem> styles) {
        return editMessageByXMPPGuid(session, body, messageId, sessionId, isE2E, skipCheck, fakeBody, atInfo, atAll, extra, styles, true);
    }
}
