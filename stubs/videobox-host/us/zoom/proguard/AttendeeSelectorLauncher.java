// Stand-in for the host program's opener of the meeting's attendee picker.
package us.zoom.proguard;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;

public final class AttendeeSelectorLauncher {
    public static final String ACTION_SELECT_ATTENDEE = "us.zoom.action.SELECT_ATTENDEE";

    private AttendeeSelectorLauncher() {}

    /** The picker answers in onActivityResult with EXTRA_WEBINAR_BUDDY. */
    public static void show(Fragment from, ZmContextGroupSessionType type, int requestCode) {
        if (from.getActivity() == null) return;
        from.startActivityForResult(new Intent(ACTION_SELECT_ATTENDEE).setPackage(from.requireContext().getPackageName()).putExtra("sessionType", type.name()), requestCode);
    }
}
