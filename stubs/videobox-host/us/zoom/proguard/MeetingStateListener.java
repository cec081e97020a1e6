// Stand-in for the host program's listener of the meeting's load state.
package us.zoom.proguard;

public interface MeetingStateListener {
    void onStateChanged(boolean isLoadedMeeting, long userID);
}
