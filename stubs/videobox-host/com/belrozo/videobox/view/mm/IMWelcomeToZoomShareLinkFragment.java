// Stand-in for the host program's sheet inviting a new contact by a share link.
package com.belrozo.videobox.view.mm;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class IMWelcomeToZoomShareLinkFragment extends DialogFragment {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public IMWelcomeToZoomShareLinkFragment newInstance(String sessionId, String displayName) {
            IMWelcomeToZoomShareLinkFragment f = new IMWelcomeToZoomShareLinkFragment();
            Bundle b = new Bundle();
            b.putString("sessionId", sessionId);
            b.putString("displayName", displayName);
            f.setArguments(b);
            return f;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext()).setTitle(requireArguments().getString("displayName"))
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
