// Stand-in for the host program's one compose-box shortcut: label, icon, and for apps the icon address.
package us.zoom.proguard;

import android.content.Context;

public class ShortcutOption {
    private final int type;
    private final String label;
    private final int iconRes;
    private final String iconUrl;

    public ShortcutOption(int type, String label, int iconRes, String iconUrl) {
        this.type = type;
        this.label = label;
        this.iconRes = iconRes;
        this.iconUrl = iconUrl;
    }

    public int type() { return type; }
    public String label(Context context) { return label; }
    public int iconRes() { return iconRes; }
    public String iconUrl() { return iconUrl; }
}
