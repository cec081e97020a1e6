// Stand-in for the host program's member of a chat as the buddy grid shows it.
package com.belrozo.videobox.view.mm;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;

public class MMBuddyItem {
    public final String buddyJid;
    public final boolean isRobot;
    private final String screenName;
    private final boolean isMySelf;

    public MMBuddyItem(ZoomBuddy buddy, boolean isMySelf) {
        this.buddyJid = buddy.getJid();
        this.isRobot = buddy.isRobot();
        this.screenName = buddy.getScreenName();
        this.isMySelf = isMySelf;
    }

    public String getScreenName() { return screenName; }

    public boolean isMySelf() { return isMySelf; }
}
