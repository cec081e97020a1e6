// Stand-in for the host program's draft helper of a messenger instance: writes drafts into the engine's draft store.
package us.zoom.proguard;

import android.content.Context;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.mm.DraftMessageMgr;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DraftStoreHelper {
    private final MessengerInstance inst;

    public DraftStoreHelper(MessengerInstance inst) { this.inst = inst; }

    private DraftMessageMgr mgr() {
        return inst.getZoomMessenger() == null ? null : inst.getZoomMessenger().getDraftMessageMgr();
    }

    public void saveDraftItem(ZMsgProtos.DraftItemInfo item) {
        if (mgr() != null && item != null) mgr().saveDraft(item);
    }

    /** Saves text as the draft of the session's thread ("" for the chat itself), keeping its id when one exists. */
    public void saveDraft(String sessionId, String threadId, String content) {
        DraftMessageMgr mgr = mgr();
        if (mgr == null) return;
        long now = System.currentTimeMillis();
        ZMsgProtos.DraftItemInfo old = null;
        for (ZMsgProtos.DraftItemInfo info : all()) {
            if (info.getSessionId().equals(sessionId) && info.getThreadId().equals(threadId) && info.getScheduledTime() == 0) old = info;
        }
        ZMsgProtos.DraftItemInfo.Builder b = old == null
                ? ZMsgProtos.DraftItemInfo.newBuilder().setDraftId(UUID.randomUUID().toString()).setSessionId(sessionId)
                    .setThreadId(threadId).setCreatedTime(now)
                : ZMsgProtos.DraftItemInfo.newBuilder(old);
        mgr.saveDraft(b.setDraft(content).setLastEditingTime(now).setActiveDraft(true).build());
    }

    public void saveDrafts(List<DraftItem> drafts) {
        for (DraftItem d : drafts) {
            saveDraftItem(ZMsgProtos.DraftItemInfo.newBuilder().setDraftId(d.getDraftId()).setSessionId(d.getSessionId())
                    .setThreadId(d.getThreadId()).setThreadServerTime(d.getThreadServerTime()).setCreatedTime(d.getCreatedTime())
                    .setLastEditingTime(d.getLastEditingTime()).setServerCreatedTime(d.getServerCreatedTime())
                    .setServerModifiedTime(d.getServerModifiedTime()).setScheduledTime(d.getScheduledTime())
                    .setDraft(d.getDraftText()).setMsgInputs(d.getMsgInputs()).setOffset(d.getOffset())
                    .setIsCloudEnabled(d.isCloudEnabled()).setIsLegacyDraft(d.isLegacyDraft())
                    .setDraftSyncStage(d.getDraftSyncStage()).build());
        }
    }

    public void deleteSessionDrafts(String sessionId) {
        if (mgr() != null) mgr().removeSessionDrafts(sessionId);
    }

    public void removeBlockedDrafts(String sessionId) { deleteSessionDrafts(sessionId); }

    public void clearAll() {
        if (mgr() != null) mgr().clearAll();
    }

    /** The styles of a draft written by an older version; kept as they were. */
    public ZMsgProtos.FontStyle buildOffset(MessengerInstance inst, Context context, String sessionId, ZMsgProtos.FontStyle offset) {
        return offset == null ? new ZMsgProtos.FontStyle(null) : offset;
    }

    /** The stored inputs plus the mentions parsed from the legacy text. */
    public ZMsgProtos.MsgInputsForDraft buildMsgInputs(String sessionId, String threadId, DraftContent content,
                                                      ZMsgProtos.FontStyle offset, ZMsgProtos.MsgInputsForDraft msgInputs) {
        ZMsgProtos.MsgInputsForDraft.Builder b = ZMsgProtos.MsgInputsForDraft.newBuilder(msgInputs);
        if (content != null && content.getAtInfos() != null) {
            for (DraftContent.AtInfo at : content.getAtInfos()) {
                b.addMessageAtInfoList(ZMsgProtos.MessageAtInfo.newBuilder().setJid(at.getJid()).setType(at.getType())
                        .setPositionStart(at.getPositionStart()).setPositionEnd(at.getPositionEnd()).build());
            }
        }
        return b.build();
    }

    private List<ZMsgProtos.DraftItemInfo> all() {
        List<ZMsgProtos.DraftItemInfo> out = new ArrayList<>();
        DraftMessageMgr mgr = mgr();
        if (mgr == null) return out;
        // the store answers lists asynchronously; this helper reads it directly by id order
        for (String id : mgr.getDraftIds()) out.add(mgr.getDraftById(id));
        return out;
    }
}
