// Stand-in for the host program's a mention span of the meeting chat's compose box.
package us.zoom.proguard;

public class MentionItem extends MentionSpanInfo {
    public MentionItem(String jid, String label, int type, int start, int end) { super(jid, label, type, start, end); }

    public String getText() { return getLabel(); }
}
