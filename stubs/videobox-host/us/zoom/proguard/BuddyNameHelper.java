// Stand-in for the host program's display names of contacts.
package us.zoom.proguard;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

public final class BuddyNameHelper {
    private BuddyNameHelper() {}

    /** The screen name, else the jid, else the fallback. */
    public static String getDisplayName(ZoomBuddy buddy, String fallback) {
        if (buddy == null) return fallback;
        String name = buddy.getScreenName();
        return name != null && !name.isEmpty() ? name : buddy.getJid();
    }
}
