// Stand-in for the host program's state of a chat screen that shapes a message's context menu.
package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMMessageItem;

import kotlin.jvm.functions.Function1;

public class MenuArgs {
    public final MenuContext context;
    private final String sessionId;
    public boolean sendFailed;
    public boolean threadEnabled = true;
    public boolean replyEnabled = true;
    public boolean followThreadDisabled;
    public boolean followThreadHidden;
    public boolean pinAndBookmarkDisabled;
    public boolean bookmarked;
    public final PinConfig pinConfig = new PinConfig();

    public MenuArgs(MessengerInstance inst, String sessionId) {
        this.context = new MenuContext(inst);
        this.sessionId = sessionId;
    }

    public String getSessionId() { return sessionId; }
    public boolean isSendFailed() { return sendFailed; }
    public boolean isThreadEnabled() { return threadEnabled; }
    public boolean isReplyEnabled() { return replyEnabled; }
    public boolean isFollowThreadDisabled() { return followThreadDisabled; }
    public boolean isFollowThreadHidden() { return followThreadHidden; }
    public boolean isPinAndBookmarkDisabled() { return pinAndBookmarkDisabled; }
    public boolean isBookmarked() { return bookmarked; }
    public PinConfig getPinConfig() { return pinConfig; }

    public static class MenuContext {
        public final MessengerInstance messengerInst;

        MenuContext(MessengerInstance inst) { this.messengerInst = inst; }

        public MessengerInstance getMessengerInst() { return messengerInst; }
    }

    public static class PinConfig {
        public boolean pinEnabled = true;
        /** Tells whether a message is pinned; null when unknown. */
        public Function1<MMMessageItem, Boolean> pinnedChecker;

        public boolean isPinEnabled() { return pinEnabled; }
        public Function1<MMMessageItem, Boolean> getPinnedChecker() { return pinnedChecker; }
    }
}
