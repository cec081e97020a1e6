// Stand-in for the host program's the running meeting: its attendees, chat settings and data-loss rules.
package us.zoom.proguard;

import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfInstance implements IDefaultConfContext, IDefaultConfStatus {
    private final CmmUserList userList = new CmmUserList();
    private final Map<String, ConfAppProtos.DLPCheckResult> dlpRules = new LinkedHashMap<>();
    private boolean privateChatOff;
    private boolean e2eMeeting;
    private int attendeeChatPriviledge = 1;
    private boolean allowAttendeeChat = true;
    private boolean webinar;
    private boolean waitingRoom;
    private boolean breakoutRoom;

    public CmmUserList getUserList() { return userList; }
    @Override public boolean isPrivateChatOFF() { return privateChatOff; }
    public void setPrivateChatOFF(boolean v) { privateChatOff = v; }
    @Override public boolean isE2EEncMeeting() { return e2eMeeting; }
    public void setE2EEncMeeting(boolean v) { e2eMeeting = v; }
    @Override public int getAttendeeChatPriviledge() { return attendeeChatPriviledge; }
    public void setAttendeeChatPriviledge(int v) { attendeeChatPriviledge = v; }
    public boolean isAllowAttendeeOrWaitingRoomerChat() { return allowAttendeeChat; }
    public void setAllowAttendeeOrWaitingRoomerChat(boolean v) { allowAttendeeChat = v; }
    public boolean isWebinar() { return webinar; }
    public void setWebinar(boolean v) { webinar = v; }
    public boolean isInWaitingRoom() { return waitingRoom; }
    public void setInWaitingRoom(boolean v) { waitingRoom = v; }
    public boolean isInBreakoutRoom() { return breakoutRoom; }
    public void setInBreakoutRoom(boolean v) { breakoutRoom = v; }

    public boolean isSameUser(int confA, long nodeA, int confB, long nodeB) { return confA == confB && nodeA == nodeB; }

    /** Rules by keyword; with none, data-loss checks are off. */
    public Map<String, ConfAppProtos.DLPCheckResult> getDlpRules() { return dlpRules; }
    public boolean isMyDlpEnabled() { return !dlpRules.isEmpty(); }

    /** The rule whose keyword the text holds, or null. */
    public ConfAppProtos.DLPCheckResult dlpCheckAndReport(String text, String receiverName) {
        for (Map.Entry<String, ConfAppProtos.DLPCheckResult> e : dlpRules.entrySet()) if (text != null && text.contains(e.getKey())) return e.getValue();
        return null;
    }
}
