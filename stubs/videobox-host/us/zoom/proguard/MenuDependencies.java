// Stand-in for the host program's state a message menu is built from.
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.view.mm.MMMessageItem;

import java.util.function.Predicate;

public class MenuDependencies {
    public final String sessionId;
    public final Fragment fragment;
    public final MMMessageItem message;
    protected boolean group;
    protected boolean loadingMore;
    protected boolean starred;
    protected boolean markedUnread;
    protected boolean pmc;
    protected boolean e2e;
    protected CharSequence inputText;
    protected boolean showJump;
    protected Predicate<String> pinnedChecker = s -> false;
    protected boolean showActions;

    protected MenuDependencies(String sessionId, Fragment fragment, MMMessageItem message) {
        this.sessionId = sessionId;
        this.fragment = fragment;
        this.message = message;
    }

    public boolean isGroup() { return group; }
    public boolean isStarred() { return starred; }
    public boolean isMarkedUnread() { return markedUnread; }
    public boolean isE2E() { return e2e; }
    public boolean isShowJump() { return showJump; }
    public boolean isShowActions() { return showActions; }
    public boolean isPinned(String messageId) { return pinnedChecker.test(messageId); }
}
