// Stand-in for the host program's item of the menu shown for a number or link in a message.
package us.zoom.proguard;

public class SessionActionItem {
    private final String label;
    private final int action;

    public SessionActionItem(String label, int action) {
        this.label = label;
        this.action = action;
    }

    public String getLabel() { return label; }
    public int getAction() { return action; }

    @Override public String toString() { return label; }
}
