// Stand-in for the host program's notification settings of the chat engine (muted sessions).
package com.belrozo.videobox.ptapp.mm;

import java.util.HashSet;
import java.util.Set;

public class NotificationSettingMgr {
    private final Set<String> muted = new HashSet<>();

    public void setMutedSession(String sessionId, boolean isMuted) {
        if (isMuted) muted.add(sessionId); else muted.remove(sessionId);
    }

    public boolean isMutedSession(String sessionId) { return muted.contains(sessionId); }
}
