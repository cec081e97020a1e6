// Stand-in for the host program's chat options of the main messenger.
package us.zoom.proguard;

public final class PrimaryChatOption extends ChatOption {
    private static final PrimaryChatOption INSTANCE = new PrimaryChatOption();

    private PrimaryChatOption() { super(PTAppHelper.getInstance()); }

    public static ChatOption getInstance() { return INSTANCE; }
}
