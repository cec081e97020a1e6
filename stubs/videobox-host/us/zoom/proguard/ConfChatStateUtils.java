// Stand-in for the host program's chat state of the running meeting.
package us.zoom.proguard;

public final class ConfChatStateUtils {
    private static int[] legalNotice = {0, 0};

    private ConfChatStateUtils() {}

    /** No one may chat (the host's "no one" setting). */
    public static boolean isChatDisabledByHost() { return ConfMultiInstManager.getInstance().getDefaultConfStatus().getAttendeeChatPriviledge() == 4; }

    /** Me in silent mode: I may read but not write. */
    public static boolean isViewOnly() {
        com.belrozo.videobox.confapp.CmmUser me = ConfMultiInstManager.getInstance().getDefaultUserList().getMyself();
        return me != null && me.inSilentMode();
    }

    public static boolean canChatWithWaitingRoom() { return ConfMultiInstManager.getInstance().getDefaultConfInst().isAllowAttendeeOrWaitingRoomerChat(); }

    /** Title and text of the meeting's chat legal notice; zeros without one. */
    public static int[] getLegalNoticeResIds() { return legalNotice; }
    public static void setLegalNoticeResIds(int title, int text) { legalNotice = new int[] {title, text}; }
}
