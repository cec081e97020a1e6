// Stand-in for the host program's builder of the state a message menu is built from.
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.view.mm.MMMessageItem;

import java.util.function.Predicate;

public class MenuDependenciesBuilder extends MenuDependencies {
    public MenuDependenciesBuilder(String sessionId, Fragment fragment, MMMessageItem message) { super(sessionId, fragment, message); }

    public MenuDependenciesBuilder setGroup(boolean v) { group = v; return this; }
    public MenuDependenciesBuilder setLoadingMore(boolean v) { loadingMore = v; return this; }
    public MenuDependenciesBuilder setStarred(boolean v) { starred = v; return this; }
    public MenuDependenciesBuilder setMarkedUnread(boolean v) { markedUnread = v; return this; }
    public MenuDependenciesBuilder setPmc(boolean v) { pmc = v; return this; }
    public MenuDependenciesBuilder setE2E(boolean v) { e2e = v; return this; }
    public MenuDependenciesBuilder setInputText(CharSequence v) { inputText = v; return this; }
    public MenuDependenciesBuilder setShowJump(boolean v) { showJump = v; return this; }
    public MenuDependenciesBuilder setPinnedChecker(Predicate<String> v) { pinnedChecker = v; return this; }
    public MenuDependenciesBuilder setShowActions(boolean v) { showActions = v; return this; }
}
