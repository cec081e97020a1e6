// Stand-in for the host program's receiver of the meeting chat's messages and state.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomMessage;

public interface MeetChatMessageListener {
    void onMeetChatMessage(ZoomMessage message);
    void onChatAvailabilityChanged();
    void onChatResumed();
    void onChatPaused();
    void onChatHidden();
}
