// Stand-in for the host program's main chat navigation context and the name collator of the chat lists.
package us.zoom.proguard;

import java.text.Collator;

public final class NameCollatorProvider {
    private static final NavContext2 NAV = new NavContext2(PTAppHelper.getInstance());

    private NameCollatorProvider() {}

    public static NavContext2 getInstance() { return NAV; }

    public static NavContext2 getNavContext() { return NAV; }

    public static Collator getCollator() { return SortCollatorProvider.getCollator(); }
}
