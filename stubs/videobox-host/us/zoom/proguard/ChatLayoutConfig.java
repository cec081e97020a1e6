// Stand-in for the host program's layout limits of the chat screens.
package us.zoom.proguard;

public final class ChatLayoutConfig {
    /** Cells of the members grid, the add and remove buttons included. */
    public static int maxBuddyCount = 20;

    private ChatLayoutConfig() {}
}
