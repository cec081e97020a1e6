// Stand-in for the host program's item of a message's context menu.
package us.zoom.proguard;

public class MenuItem3 {
    private final String label;
    private final int action;
    private final int textColor;
    private final Boolean disabled;

    public MenuItem3(String label, int action, int textColor, Boolean disabled) {
        this.label = label;
        this.action = action;
        this.textColor = textColor;
        this.disabled = disabled;
    }

    public MenuItem3(String label, int action) { this(label, action, 0, Boolean.FALSE); }

    public String getLabel() { return label; }
    public int getAction() { return action; }
    public int getTextColor() { return textColor; }
    public boolean isDisabled() { return disabled != null && disabled; }

    @Override public String toString() { return label; }
}
