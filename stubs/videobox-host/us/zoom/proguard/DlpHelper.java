// Stand-in for the host program's data-loss-prevention checks of outgoing text, against the account's rules.
package us.zoom.proguard;

import android.content.Context;
import android.content.DialogInterface;

import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import us.zoom.uicommon.activity.ZMActivity;

public final class DlpHelper {
    private DlpHelper() {}

    /** The first of the engine's rules whose keyword the text holds; null without rules or engine. */
    public static IMProtos.DlpPolicyCheckResult checkPolicy(String text, MessengerInstance inst) {
        ZoomMessenger m = inst.getZoomMessenger();
        if (m == null || text == null) return null;
        for (java.util.Map.Entry<String, IMProtos.DlpPolicy> rule : m.getDlpRules().entrySet()) {
            if (text.contains(rule.getKey())) return new IMProtos.DlpPolicyCheckResult(true, rule.getValue(), text, rule.getKey());
        }
        return new IMProtos.DlpPolicyCheckResult(false, null, text, "");
    }

    public static IMProtos.DlpPolicyEvent.Builder createPolicyEvent(Context context, String policyId, String content, String keyword,
                                                                    String sessionId, boolean isGroup, MessengerInstance inst) {
        return IMProtos.DlpPolicyEvent.newBuilder().setPolicyID(policyId).setKeyword(keyword).setSessionId(sessionId);
    }

    public static void reportMessageSent(IMProtos.DlpPolicyEvent.Builder builder, String messageId, MessengerInstance inst) {
        ZoomMessenger m = inst.getZoomMessenger();
        if (m != null) m.reportDlpEvent(builder.setMessageId(messageId).build());
    }

    public static void reportCanceled(IMProtos.DlpPolicyEvent.Builder builder, MessengerInstance inst) {
        ZoomMessenger m = inst.getZoomMessenger();
        if (m != null) m.reportDlpEvent(builder.setUserActionType(1).build());
    }

    public static void showBlockedDialog(ZMActivity activity, IMProtos.DlpPolicyEvent.Builder builder, String policyName, MessengerInstance inst) {
        if (activity == null) return;
        ZMDialogHelper.showSimpleDialog(activity, policyName, activity.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_dlp_user_action_block_dialog_title_216991));
        reportCanceled(builder, inst);
    }

    public static void showWarningDialog(ZMActivity activity, String policyName, DialogInterface.OnClickListener send, DialogInterface.OnClickListener cancel) {
        if (activity == null) return;
        ZMDialogHelper.showConfirmDialog(activity, activity.getString(us.zoom.videomeetings.R.string.zm_mm_lbl_dlp_user_action_prompt_dialog_title_216991),
                policyName, us.zoom.videomeetings.R.string.zm_btn_send, us.zoom.videomeetings.R.string.zm_btn_cancel, true, send, cancel);
    }
}
