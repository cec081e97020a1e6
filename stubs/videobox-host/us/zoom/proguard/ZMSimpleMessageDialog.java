// Stand-in for the host program's dialog showing one message.
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ZMSimpleMessageDialog extends DialogFragment {
    public static ZMSimpleMessageDialog newInstance(String message) {
        ZMSimpleMessageDialog d = new ZMSimpleMessageDialog();
        Bundle b = new Bundle();
        b.putString("message", message);
        d.setArguments(b);
        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(requireArguments().getString("message"))
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
