// Stand-in for the host program's message context menus by row type.
package us.zoom.proguard;

import android.app.Activity;

import com.belrozo.videobox.view.mm.MMMessageItem;

import java.util.List;

public final class MessageMenuFactory {
    public static final int ACTION_COPY = 0;
    public static final int ACTION_REPLY = 1;
    public static final int ACTION_STAR = 2;
    public static final int ACTION_MARK_UNREAD = 3;
    public static final int ACTION_JUMP = 4;
    public static final int ACTION_DEEPLINK = 5;

    private MessageMenuFactory() {}

    /** Copy for every row; reply, star, unread and jump as the chat's state allows. */
    public static MenuContext<MenuItem3> createMenuContext(int menuType, MMMessageItem item, Activity activity, boolean deepLinkEnabled) {
        return (List<MenuItem3> items, MenuDependencies deps) -> {
            items.add(new MenuItem3(activity.getString(us.zoom.videomeetings.R.string.zm_btn_copy), ACTION_COPY));
            if (deps.isShowActions()) items.add(new MenuItem3("Reply", ACTION_REPLY));
            items.add(new MenuItem3(deps.isStarred() ? "Unstar" : "Star", ACTION_STAR));
            if (!deps.isMarkedUnread()) items.add(new MenuItem3("Mark as unread", ACTION_MARK_UNREAD));
            if (deps.isShowJump()) items.add(new MenuItem3("Jump", ACTION_JUMP));
            if (deepLinkEnabled) items.add(new MenuItem3("Copy link", ACTION_DEEPLINK));
        };
    }
}
