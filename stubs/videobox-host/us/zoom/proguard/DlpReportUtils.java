// Stand-in for the host program's data-loss reports of the meeting chat.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.IMProtos;

public final class DlpReportUtils {
    private DlpReportUtils() {}

    public static void reportSentMessage(IMProtos.DlpPolicyEvent.Builder builder, String messageId, MessengerInstance inst) {
        DlpHelper.reportMessageSent(builder, messageId, inst);
    }
}
