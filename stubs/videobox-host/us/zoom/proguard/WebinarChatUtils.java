// Stand-in for the host program's chat rules of webinars.
package us.zoom.proguard;

import com.belrozo.videobox.confapp.CmmUser;

public final class WebinarChatUtils {
    private WebinarChatUtils() {}

    /** In a webinar, a plain attendee (no host, co-host or panelist role). */
    public static boolean isAttendee() {
        CmmUser me = ConfMultiInstManager.getInstance().getDefaultUserList().getMyself();
        return me != null && me.getRole() == 0;
    }
}
