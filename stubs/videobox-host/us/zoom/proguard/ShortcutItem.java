// Stand-in for the host program's a compose-box shortcut in the customise list: its option, pinned or hidden.
package us.zoom.proguard;

import android.content.Context;
import android.view.View;

public class ShortcutItem {
    /** Option types from 65536 up are chat apps. */
    public static final int FIRST_APP_TYPE = 65536;

    private final ShortcutOption option;
    private final boolean pinned;
    private boolean hidden;
    private boolean gone;

    public ShortcutItem(ShortcutOption option, boolean pinned, boolean hidden) {
        this.option = option;
        this.pinned = pinned;
        this.hidden = hidden;
    }

    public ShortcutOption option() { return option; }
    public String displayName(Context context) { return option.label(context); }
    public boolean isApp() { return option.type() >= FIRST_APP_TYPE; }
    public boolean isPinned() { return pinned; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    /** GONE for shortcuts the chat cannot offer at all; they keep their place but take no room. */
    public int visibility() { return gone ? View.GONE : View.VISIBLE; }
    public void setGone(boolean gone) { this.gone = gone; }
}
