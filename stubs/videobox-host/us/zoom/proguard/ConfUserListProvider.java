// Stand-in for the host program's the running meeting's attendee list.
package us.zoom.proguard;

import com.belrozo.videobox.confapp.CmmUserList;

public final class ConfUserListProvider {
    private ConfUserListProvider() {}

    public static CmmUserList getUserList() { return ConfMultiInstManager.getInstance().getDefaultUserList(); }
}
