// Stand-in for the host program's one entry of a message's context menu (label and action code).
package us.zoom.proguard;

public class MessageMenuItem {
    public final String label;
    public final int action;

    public MessageMenuItem(String label, int action) {
        this.label = label;
        this.action = action;
    }

    public String getLabel() { return label; }
    public int getAction() { return action; }

    @Override
    public String toString() { return label; }
}
