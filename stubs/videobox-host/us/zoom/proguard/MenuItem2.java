// Stand-in for the host program's item of a file's context menu.
package us.zoom.proguard;

public class MenuItem2 {
    private final String label;
    private final int action;

    public MenuItem2(String label, int action) {
        this.label = label;
        this.action = action;
    }

    public String getLabel() { return label; }
    public int getAction() { return action; }

    @Override public String toString() { return label; }
}
