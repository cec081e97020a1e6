// Stand-in for the host program's a change of one meeting setting: which setting and its new value.
package us.zoom.proguard;

public class ConfCmdStatus {
    private final int cmd;
    private final long value;

    public ConfCmdStatus(int cmd, long value) {
        this.cmd = cmd;
        this.value = value;
    }

    public int getCmd() { return cmd; }
    public long getValue() { return value; }
}
