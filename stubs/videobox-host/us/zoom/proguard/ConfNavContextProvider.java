// Stand-in for the host program's navigation context of the meeting chat.
package us.zoom.proguard;

import com.belrozo.videobox.model.msg.MeetingMessengerInst;

public final class ConfNavContextProvider {
    private static final NavContext2 NAV = new NavContext2(MeetingMessengerInst.getInstance());

    private ConfNavContextProvider() {}

    public static NavContext2 getInstance() { return NAV; }
}
