// Stand-in for the host program's a mention, command or channel span in the compose box's text.
package us.zoom.proguard;

public class MentionSpanInfo {
    private final String jid;
    private final String label;
    private final int type;
    private final int start;
    private final int end;

    /** type 1 a robot command, 2 a contact (or everyone), 3 a channel. */
    public MentionSpanInfo(String jid, String label, int type, int start, int end) {
        this.jid = jid;
        this.label = label;
        this.type = type;
        this.start = start;
        this.end = end;
    }

    public String getJid() { return jid; }
    public String getLabel() { return label; }
    public int getType() { return type; }
    public int getStart() { return start; }
    public int getEnd() { return end; }
}
