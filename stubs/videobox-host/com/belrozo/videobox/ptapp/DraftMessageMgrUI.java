// Stand-in for the host program's draft callback hub: the engine answers draft requests here, and every registered listener hears each answer.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class DraftMessageMgrUI {
    private static final DraftMessageMgrUI INSTANCE = new DraftMessageMgrUI();

    private final List<DraftMessageMgrUIListener> listeners = new ArrayList<>();

    public static DraftMessageMgrUI getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(DraftMessageMgrUIListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(DraftMessageMgrUIListener listener) {
        listeners.remove(listener);
    }

    private synchronized List<DraftMessageMgrUIListener> snapshot() {
        return new ArrayList<>(listeners);
    }

    /** Answer to getMessageDraft, getActiveDraft and getScheduledMessage. */
    public void onGetMessageDraft(String reqId, ZMsgProtos.DraftItemInfo info) {
        for (DraftMessageMgrUIListener l : snapshot()) l.onGetMessageDraft(reqId, info);
    }

    /** Answer to getSessionMessageDrafts and getScheduledMessages. */
    public void onGetSessionMessageDrafts(String reqId, String sessionId, ZMsgProtos.DraftItemInfoList list) {
        for (DraftMessageMgrUIListener l : snapshot()) l.onGetSessionMessageDrafts(reqId, sessionId, list);
    }

    /** A draft or scheduled message was saved, changed or removed. */
    public void onDraftsChanged(String sessionId) {
        for (DraftMessageMgrUIListener l : snapshot()) l.onDraftsChanged(sessionId);
    }

    public abstract static class DraftMessageMgrUIListener {
        public void onGetMessageDraft(String reqId, ZMsgProtos.DraftItemInfo info) {}

        public void onGetSessionMessageDrafts(String reqId, String sessionId, ZMsgProtos.DraftItemInfoList list) {}

        public void onDraftsChanged(String sessionId) {}
    }
}
