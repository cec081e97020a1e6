// Stand-in for the host program's entry of a context menu (action code, label, enabled, icon).
package us.zoom.proguard;

public class MenuItemType {
    public static final int ICON_NONE = 0;
    public static final int ICON_REFRESH = 1;

    public final int action;
    public final String label;
    public final boolean enabled;
    public final int icon;

    public MenuItemType(int action, String label, boolean enabled, int icon) {
        this.action = action;
        this.label = label;
        this.enabled = enabled;
        this.icon = icon;
    }

    public int getAction() { return action; }
    public String getLabel() { return label; }

    @Override
    public String toString() { return label; }
}
