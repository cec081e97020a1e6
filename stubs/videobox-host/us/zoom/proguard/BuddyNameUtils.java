// Stand-in for the host program's display names of contacts in the meeting module.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

public final class BuddyNameUtils {
    private BuddyNameUtils() {}

    public static String getDisplayName(ZoomBuddy buddy, String fallback) { return BuddyNameHelper.getDisplayName(buddy, fallback); }
}
