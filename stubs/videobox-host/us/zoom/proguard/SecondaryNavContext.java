// Stand-in for the host program's navigation context of the secondary messenger.
package us.zoom.proguard;

import com.belrozo.videobox.model.msg.SecondaryMessengerHelper;

public final class SecondaryNavContext {
    private static final NavContext2 NAV = new NavContext2(SecondaryMessengerHelper.getInstance());

    private SecondaryNavContext() {}

    public static NavContext2 getInstance() { return NAV; }
}
