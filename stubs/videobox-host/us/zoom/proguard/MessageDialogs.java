// Stand-in for the host program's simple message dialog.
package us.zoom.proguard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class MessageDialogs extends DialogFragment {
    public static MessageDialogs newInstance(int messageRes, boolean cancelable) {
        MessageDialogs d = new MessageDialogs();
        Bundle b = new Bundle();
        b.putInt("messageRes", messageRes);
        d.setArguments(b);
        d.setCancelable(cancelable);
        return d;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setMessage(requireArguments().getInt("messageRes"))
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
