// Stand-in for the host program's grid of a chat's members with add and remove buttons.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.List;

public class MMChatBuddiesGridView extends GridView {
    private final BuddyGridAdapter adapter;
    private Listener listener;

    public interface Listener {
        void onAddClick();

        void onRemoveModeClick();

        void onRemoveBuddy(MMBuddyItem buddy);

        void onBuddyClick(MMBuddyItem buddy);
    }

    public MMChatBuddiesGridView(Context context) { this(context, null); }

    public MMChatBuddiesGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        adapter = new BuddyGridAdapter(context, this);
        setAdapter(adapter);
    }

    public void setListener(Listener listener) { this.listener = listener; }

    /** Shows the members sorted by name; the remove button only where members may be removed. */
    public void setBuddies(List<MMBuddyItem> buddies, boolean canRemove, int limit) {
        adapter.clearBuddies();
        for (MMBuddyItem b : buddies) adapter.addBuddy(b);
        adapter.setShowAddButton(canRemove);
        adapter.setLimit(limit);
        adapter.sortBuddies();
        adapter.notifyDataSetChanged();
    }

    public void setRemoveMode(boolean removeMode) {
        adapter.setRemoveMode(removeMode);
        adapter.notifyDataSetChanged();
    }

    public boolean isRemoveMode() { return adapter.isRemoveMode(); }

    public void onAddButtonClick() {
        if (listener != null) listener.onAddClick();
    }

    public void onRemoveButtonClick() {
        setRemoveMode(true);
        if (listener != null) listener.onRemoveModeClick();
    }

    public void onBuddyRemoveClick(MMBuddyItem buddy) {
        if (listener != null) listener.onRemoveBuddy(buddy);
    }

    public void onBuddyAvatarClick(MMBuddyItem buddy) {
        if (listener != null) listener.onBuddyClick(buddy);
    }
}
