// Stand-in for the host program's dialog of the meeting's legal notices.
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class LegalNoticeDialog extends DialogFragment {
    private static String tag(int type) { return "LegalNoticeDialog" + type; }

    public static void show(FragmentManager manager, int type, int titleRes, int textRes) {
        LegalNoticeDialog d = new LegalNoticeDialog();
        Bundle b = new Bundle();
        b.putInt("title", titleRes);
        b.putInt("text", textRes);
        d.setArguments(b);
        d.show(manager, tag(type));
    }

    public static Fragment find(FragmentManager manager, int type) { return manager.findFragmentByTag(tag(type)); }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(requireArguments().getInt("title"))
                .setMessage(requireArguments().getInt("text")).setPositiveButton(android.R.string.ok, null).create();
    }
}
