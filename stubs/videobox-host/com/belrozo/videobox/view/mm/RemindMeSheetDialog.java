// Stand-in for the host program's sheet setting a reminder on a message.
package com.belrozo.videobox.view.mm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class RemindMeSheetDialog extends DialogFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public RemindMeSheetDialog newInstance(String sessionId, String messageId, long serverTime, int defaultSelectedTime, boolean isComment, RemindMeSheetFragment.Action action) {
            RemindMeSheetDialog d = new RemindMeSheetDialog();
            Bundle b = new Bundle();
            b.putString("sessionId", sessionId);
            b.putString("messageId", messageId);
            b.putLong("serverTime", serverTime);
            b.putInt("defaultSelectedTime", defaultSelectedTime);
            b.putBoolean("isComment", isComment);
            b.putString("action", action.name());
            d.setArguments(b);
            return d;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setPositiveButton(android.R.string.ok, null).create();
    }
}
