// Stand-in for the host program's messenger instance: one chat engine with the account's file and recording policy.
package us.zoom.proguard;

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
}
