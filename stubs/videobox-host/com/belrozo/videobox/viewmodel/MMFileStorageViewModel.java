// Stand-in for the host program's view model of where a session's files are stored.
package com.belrozo.videobox.viewmodel;

import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.Set;

public class MMFileStorageViewModel extends ViewModel {
    private final Set<String> thirdPartySessions = new HashSet<>();
    private boolean canTakePhoto = true;

    /** True when the session keeps its files in a third-party cloud storage. */
    public boolean isThirdPartyStorage(String sessionId) { return sessionId != null && thirdPartySessions.contains(sessionId); }

    public void setThirdPartyStorage(String sessionId, boolean third) {
        if (third) thirdPartySessions.add(sessionId); else thirdPartySessions.remove(sessionId);
    }

    public boolean canTakePhoto() { return canTakePhoto; }

    public void setCanTakePhoto(boolean v) { canTakePhoto = v; }
}
