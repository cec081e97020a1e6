// Stand-in for the host program's presence dot of a contact.
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belrozo.videobox.model.ZmBuddyMetaInfo;

public class PresenceStateView extends ImageView {
    private ZmBuddyMetaInfo buddy;
    private boolean darkMode;

    public PresenceStateView(Context context) { super(context); }

    public PresenceStateView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDarkMode(boolean dark) { darkMode = dark; }

    public void setState(ZmBuddyMetaInfo buddy) { this.buddy = buddy; }

    /** The device line shown under the name; empty without a contact. */
    public String getTxtDeviceTypeText() { return buddy == null ? "" : buddy.getDeviceTypeText(); }

    public void refresh() { setContentDescription(buddy == null ? null : buddy.getScreenName()); }

    /** 1: the dot is read by accessibility, 2: it is not. */
    public void setImgPresenceStatusAccessibility(int mode) {
        setImportantForAccessibility(mode == 2 ? IMPORTANT_FOR_ACCESSIBILITY_NO : IMPORTANT_FOR_ACCESSIBILITY_YES);
    }
}
