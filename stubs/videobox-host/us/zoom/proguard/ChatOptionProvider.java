// Stand-in for the host program's chat screen options of the main chat.
package us.zoom.proguard;

public final class ChatOptionProvider {
    private static final ChatOption OPTION = new ChatOption(PTAppHelper.getInstance()) {};

    private ChatOptionProvider() {}

    public static ChatOption getChatOption() { return OPTION; }

    public static ChatOption getDefault() { return OPTION; }
}
