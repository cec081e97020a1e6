// Stand-in for the host program's meeting event hub: new calls and meeting state.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;

public final class MeetingEventManager {
    private static final MeetingEventManager INSTANCE = new MeetingEventManager();
    private final List<NewCallListener> callListeners = new ArrayList<>();
    private final List<MeetingStateListener> stateListeners = new ArrayList<>();

    public static MeetingEventManager getInstance() { return INSTANCE; }

    public void addNewCallListener(NewCallListener l) { if (!callListeners.contains(l)) callListeners.add(l); }
    public void removeNewCallListener(NewCallListener l) { callListeners.remove(l); }
    public void addMeetingStateListener(MeetingStateListener l) { if (!stateListeners.contains(l)) stateListeners.add(l); }
    public void removeMeetingStateListener(MeetingStateListener l) { stateListeners.remove(l); }

    public void notifyNewCall(String phoneNumber, int callId) {
        for (NewCallListener l : new ArrayList<>(callListeners)) l.OnNewCallGenerate(phoneNumber, callId);
    }

    public void notifyMeetingState(boolean loaded, long userId) {
        for (MeetingStateListener l : new ArrayList<>(stateListeners)) l.onStateChanged(loaded, userId);
    }
}
