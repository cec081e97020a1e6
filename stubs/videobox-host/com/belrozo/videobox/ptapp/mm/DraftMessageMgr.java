// Stand-in for the host program's draft store of the chat engine: drafts and scheduled messages (a draft with a scheduled time), answering requests through DraftMessageMgrUI.
package com.belrozo.videobox.ptapp.mm;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.ptapp.DraftMessageMgrUI;
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfo;
import com.belrozo.videobox.ptapp.ZMsgProtos.DraftItemInfoList;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DraftMessageMgr {
    private final Map<String, DraftItemInfo> drafts = new LinkedHashMap<>();

    // ---- filled by the host (or a test) ----

    /** Adds the item, or replaces the one with its draft id. */
    public void saveDraft(DraftItemInfo info) {
        synchronized (drafts) {
            drafts.put(info.getDraftId(), info);
        }
        changed(info.getSessionId());
    }

    public boolean removeDraft(String draftId) {
        DraftItemInfo removed;
        synchronized (drafts) {
            removed = draftId == null ? null : drafts.remove(draftId);
        }
        if (removed != null) changed(removed.getSessionId());
        return removed != null;
    }

    /** Removes every draft and scheduled message of the session. */
    public void removeSessionDrafts(String sessionId) {
        for (DraftItemInfo info : select(sessionId, null)) removeDraft(info.getDraftId());
    }

    public void clearAll() {
        synchronized (drafts) {
            drafts.clear();
        }
        changed(null);
    }

    public List<String> getDraftIds() {
        synchronized (drafts) {
            return new ArrayList<>(drafts.keySet());
        }
    }

    public DraftItemInfo getDraftById(String draftId) {
        synchronized (drafts) {
            return draftId == null ? null : drafts.get(draftId);
        }
    }

    // ---- asked by the code ----

    public int getDraftCount() { return getOnlyDraftCount(null); }

    /** Drafts (not scheduled) of the session, or of all sessions for null. */
    public int getOnlyDraftCount(String sessionId) { return select(sessionId, false).size(); }

    public int getOnlyScheduledCount(String sessionId) { return select(sessionId, true).size(); }

    public boolean isScheduledMessage(String sessionId) { return !select(sessionId, true).isEmpty(); }

    /** The session's draft outside any thread; answered through onGetMessageDraft. */
    public String getMessageDraft(String sessionId) {
        if (sessionId == null) return null;
        return answerOne(latest(sessionId, ""));
    }

    /** The draft being edited in the session, or in one of its threads. */
    public String getActiveDraft(String sessionId, String threadId) {
        if (sessionId == null) return null;
        return answerOne(latest(sessionId, threadId == null ? "" : threadId));
    }

    public String getScheduledMessage(String draftId) {
        if (draftId == null) return null;
        DraftItemInfo info = getDraftById(draftId);
        return answerOne(info != null && info.getScheduledTime() > 0 ? info : null);
    }

    /** Drafts of the session, or of all sessions for null; answered through onGetSessionMessageDrafts. */
    public String getSessionMessageDrafts(String sessionId) { return answerList(sessionId, select(sessionId, false)); }

    public String getScheduledMessages(String sessionId) { return answerList(sessionId, select(sessionId, true)); }

    public boolean updateScheduledMessage(DraftItemInfo info) {
        if (info == null || getDraftById(info.getDraftId()) == null) return false;
        saveDraft(info);
        return true;
    }

    /** Turns the draft into a message sent at scheduledTime. */
    public boolean scheduleDraft(String draftId, long scheduledTime) {
        DraftItemInfo info = getDraftById(draftId);
        if (info == null) return false;
        saveDraft(DraftItemInfo.newBuilder(info).setScheduledTime(scheduledTime).build());
        return true;
    }

    /** Takes the schedule off, leaving a plain draft. */
    public boolean cancelScheduledMessage(String draftId) {
        DraftItemInfo info = getDraftById(draftId);
        if (info == null || info.getScheduledTime() <= 0) return false;
        saveDraft(DraftItemInfo.newBuilder(info).setScheduledTime(0).build());
        return true;
    }

    public boolean deleteScheduledMessage(String draftId) {
        DraftItemInfo info = getDraftById(draftId);
        return info != null && info.getScheduledTime() > 0 && removeDraft(draftId);
    }

    // ---- inside ----

    /** scheduled: true only scheduled messages, false only drafts, null both. */
    private List<DraftItemInfo> select(String sessionId, Boolean scheduled) {
        List<DraftItemInfo> out = new ArrayList<>();
        synchronized (drafts) {
            for (DraftItemInfo info : drafts.values()) {
                if (sessionId != null && !sessionId.equals(info.getSessionId())) continue;
                if (scheduled != null && scheduled != (info.getScheduledTime() > 0)) continue;
                out.add(info);
            }
        }
        return out;
    }

    private DraftItemInfo latest(String sessionId, String threadId) {
        DraftItemInfo best = null;
        for (DraftItemInfo info : select(sessionId, false)) {
            if (!threadId.equals(info.getThreadId())) continue;
            if (best == null || info.getLastEditingTime() >= best.getLastEditingTime()) best = info;
        }
        return best;
    }

    private String answerOne(final DraftItemInfo info) {
        final String reqId = UUID.randomUUID().toString();
        post(() -> DraftMessageMgrUI.getInstance().onGetMessageDraft(reqId, info));
        return reqId;
    }

    private String answerList(final String sessionId, List<DraftItemInfo> list) {
        final String reqId = UUID.randomUUID().toString();
        final DraftItemInfoList answer = new DraftItemInfoList(list);
        post(() -> DraftMessageMgrUI.getInstance().onGetSessionMessageDrafts(reqId, sessionId, answer));
        return reqId;
    }

    /** Answers reach the listeners on the main thread, after the asking call has returned. */
    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private void changed(final String sessionId) {
        post(() -> DraftMessageMgrUI.getInstance().onDraftsChanged(sessionId));
    }
}
