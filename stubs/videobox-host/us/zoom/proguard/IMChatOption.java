// Stand-in for the host program's chat options of the thread screens of the main messenger.
package us.zoom.proguard;

public final class IMChatOption extends ChatOption {
    private static final IMChatOption INSTANCE = new IMChatOption();

    private IMChatOption() { super(PTAppHelper.getInstance()); }

    public static ChatOption getInstance() { return INSTANCE; }
}
