// Stand-in for the host program's event switching the host's main tabs.
package us.zoom.proguard;

public class ChatTabEvent {
    public final int tab;

    public ChatTabEvent(int tab) { this.tab = tab; }
}
