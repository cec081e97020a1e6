// Stand-in for the host program's one entry of the chat-list panel (name, place, state, unread count).
package us.zoom.proguard;

public class PanelItem {
    private final String name;
    private int index;
    private boolean hidden;
    private boolean enabled = true;
    private boolean pinned;
    private int unreadCount;

    public PanelItem(String name, int index) {
        this.name = name;
        this.index = index;
    }

    public String getName() { return name; }
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }
    public boolean isHidden() { return hidden; }
    public void setHidden(boolean hidden) { this.hidden = hidden; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isPinned() { return pinned; }
    public void setPinned(boolean pinned) { this.pinned = pinned; }
    public int getUnreadCount() { return unreadCount; }
    public void setUnreadCount(int unreadCount) { this.unreadCount = unreadCount; }

    @Override
    public String toString() { return name + "#" + index + (hidden ? "(hidden)" : "") + (enabled ? "" : "(disabled)"); }
}
