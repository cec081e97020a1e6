// Stand-in for the host program's row of the chats list: title, unread count.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import us.zoom.proguard.ChatListItem;

public class MMChatsListItemView extends LinearLayout {
    private final TextView title;
    private final TextView unread;
    private ChatListItem item;

    public MMChatsListItemView(Context context) {
        super(context);
        title = new TextView(context);
        unread = new TextView(context);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(unread);
    }

    public void bindItem(ChatListItem item) {
        this.item = item;
        title.setText(item.getTitle());
        unread.setText(item.getUnreadCount() > 0 ? String.valueOf(item.getUnreadCount()) : "");
    }

    public ChatListItem getItem() { return item; }
}
