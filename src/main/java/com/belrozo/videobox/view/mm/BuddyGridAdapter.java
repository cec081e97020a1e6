/*
 * Backs a grid of chat members by holding an ordered list of buddy items and showing them followed
 * by optional Add and Remove tiles, each with its own view type. getCount decides how many cells
 * exist from limit, showAddButton, removeMode and readOnly. getItem maps each position back to a
 * buddy or to one of the two tag strings. getItemViewType and getView both go through getItem, so
 * getCount and getItem must agree on the layout. Clicks on tiles, avatars and remove controls are
 * forwarded to the owning grid view, and the setters change state without notifying observers.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.BuddyItemComparator;
import us.zoom.proguard.ChatLayoutConfig;
import us.zoom.proguard.SortCollatorProvider;
import us.zoom.videomeetings.R;

class BuddyGridAdapter extends BaseAdapter {
    
    /**
     * View type ids; getViewTypeCount returns 3 to cover them, so adding a type means raising that
     * count too.
     */
    private static final int TYPE_BUDDY = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_REMOVE = 2;
    /**
     * Sentinel items that getItem returns for the two button cells; they are also set as view tags
     * so a recycled view is reused only for the same button.
     */
    private static final String ADD_TAG = "Add";
    private static final String REMOVE_TAG = "Remove";

    private Context context;
    private List<MMBuddyItem> buddies = new ArrayList<>();
    private boolean readOnly = false;
    private boolean removeMode = false;
    private boolean showAddButton = false;
    private MMChatBuddiesGridView gridView;
    /**
     * Any value above zero switches getCount to its capped branches bounded by
     * ChatLayoutConfig.maxBuddyCount; zero or below leaves the count uncapped, and the number
     * itself is not otherwise used here.
     */
    private int limit = 0;
    /**
     * Only the first entry is compared with each buddy's jid in getBuddyView; null or empty means
     * no buddy is highlighted.
     */
    private List<String> highlightJids;
    
    public BuddyGridAdapter(Context context, MMChatBuddiesGridView gridView) {
        // Checked only when assertions are enabled; otherwise a null context fails later when
        // views are inflated or created.
        assert(context != null);
        this.context = context;
        this.gridView = gridView;
    }
    
    public void setRemoveMode(boolean removeMode) {
        this.removeMode = removeMode;
    }
    
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }
    
    public boolean isRemoveMode() {
        return removeMode;
    }
    
    public boolean isReadOnly() {
        return readOnly;
    }
    
    public void sortBuddies() {
        // Sorts in place with a collator-based comparator; positions map straight onto this list,
        // so display order follows it.
        Collections.sort(buddies, new BuddyItemComparator(SortCollatorProvider.getCollator()));
    }
    
    @Override
    public int getCount() {
        // Every branch that isn't read-only or remove mode adds one or two cells for button tiles,
        // and the capped branches reserve room so the total never exceeds maxBuddyCount. Example
        // with maxBuddyCount 8, showAddButton set and 10 buddies: 10 is above 6, so the count is 8
        // (six buddies, Add, Remove); with 1 buddy it is 2 (buddy, Add).
        if (limit > 0) {
            if (showAddButton) {
                if (removeMode || readOnly) {
                    // in remove or read-only mode there are no "add" and "remove" buttons
                    return Math.min(buddies.size(), ChatLayoutConfig.maxBuddyCount - 2);
                }
                if (buddies.size() == 1) {
                    // a single buddy gets only the "add" button
                    return buddies.size() + 1;
                } else if (buddies.size() <= (ChatLayoutConfig.maxBuddyCount - 2)) {
                    return buddies.size() + 2;
                } else {
                    return ChatLayoutConfig.maxBuddyCount;
                }
            } else {
                if (removeMode || readOnly) {
                    return Math.min(buddies.size(), ChatLayoutConfig.maxBuddyCount - 1);
                }
                if (buddies.size() <= (ChatLayoutConfig.maxBuddyCount - 1)) {
                    return buddies.size() + 1;
                } else {
                    return ChatLayoutConfig.maxBuddyCount;
                }
            }
        } else {
            // Uncapped: read-only or remove mode shows just the buddies; otherwise Add is always
            // appended, plus Remove when showAddButton is set and there isn't exactly one buddy,
            // so zero buddies gives only Add and Remove.
            if (removeMode || readOnly) {
                return buddies.size();
            }
            if (showAddButton) {
                if (buddies.size() == 1) {
                    // a single buddy gets only the "add" button
                    return buddies.size() + 1;
                } else {
                    return buddies.size() + 2;
                }
            } else {
                return buddies.size() + 1;
            }
        }
    }
    
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Buddy cells are not selectable; only the Add and Remove tiles are, and those also carry
        // their own click listeners.
        return getItemViewType(position) != TYPE_BUDDY;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }
    
    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof MMBuddyItem) {
            return TYPE_BUDDY;
        } else if (ADD_TAG.equals(item)) {
            return TYPE_ADD;
        } else if (REMOVE_TAG.equals(item)) {
            return TYPE_REMOVE;
        }
        // Reached for out-of-range positions, where getItem returns null.
        return TYPE_BUDDY;
    }

    @Override
    public Object getItem(int position) {
        // Positions are laid out against the same count getCount returns, so button tiles always
        // take the last one or two positions.
        int count = getCount();
        if (position < 0 || position >= count) {
            return null;
        }
        // These modes never include tiles, and getCount keeps the position below buddies.size()
        // here.
        if (removeMode || readOnly) {
            return buddies.get(position);
        }
        if (this.showAddButton) {
            // A count of 2 with showAddButton and one buddy is the single-buddy case, which shows
            // the buddy and Add but no Remove.
            if (count == 2 && buddies.size() == 1) {
                if (position == (count - 1)) {
                    return ADD_TAG;
                } else {
                    return buddies.get(position);
                }
            } else {
                // Tiles take the last two positions even when the count is capped, so buddies from
                // count-2 on are hidden: 10 buddies with maxBuddyCount 8 show indexes 0 to 5.
                if (position == (count - 2)) {
                    return ADD_TAG;
                } else if (position == (count -1)) {
                    return REMOVE_TAG;
                } else {
                    return buddies.get(position);
                }
            }
        } else {
            // Without showAddButton the last cell is still an Add tile; when capped, buddies from
            // count-1 on are hidden.
            if (position == (count - 1)) {
                return ADD_TAG;
            } else {
                return buddies.get(position);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Returns null rather than throwing for positions outside getCount.
        if (position < 0 || position >= getCount()) {
            return null;
        }
        Object item = getItem(position);
        if (item instanceof MMBuddyItem) {
            return getBuddyView((MMBuddyItem)item, convertView);
        } else if (ADD_TAG.equals(item)) {
            return getAddButtonView(convertView, parent);
        } else if (REMOVE_TAG.equals(item)) {
            return getRemoveButtonView(convertView, parent);
        } else {
            return null;
        }
    }
    
    public void setShowAddButton(boolean showAddButton) {
        this.showAddButton = showAddButton;
    }
    
    public List<MMBuddyItem> getBuddies() {
        // Returns a new list, so changes made by callers don't affect the adapter's order or
        // count.
        List<MMBuddyItem> ret = new ArrayList<>();
        ret.addAll(buddies);
        return ret;
    }
    
    public int getLimit() {
        return limit;
    }

    public void setHighlightJids(List<String> highlightJids) {
        this.highlightJids = highlightJids;
    }

    private View getRemoveButtonView(View convertView, ViewGroup parent) {
        // Recycles convertView only if it was built for the same button, which the tag set right
        // after inflation records.
        if (convertView == null || !REMOVE_TAG.equals(convertView.getTag())) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.zm_mm_chat_remove_buddy_btn, parent, false);
            convertView.setTag(REMOVE_TAG);
        }
        View btnRemoveBuddy = convertView.findViewById(R.id.imageButton);
        if (btnRemoveBuddy != null) {
            // The listener is set on every call, so a recycled tile calls back the current grid
            // view.
            btnRemoveBuddy.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    gridView.onRemoveButtonClick();
                }
            });
        }
        return convertView;
    }
    
    private View getAddButtonView(View convertView, ViewGroup parent) {
        if (convertView == null || !ADD_TAG.equals(convertView.getTag())) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            convertView = layoutInflater.inflate(R.layout.zm_mm_chat_add_buddy_btn, parent, false);
            convertView.setTag(ADD_TAG);
        }
        View btnAddBuddy = convertView.findViewById(R.id.imageButton);
        if (btnAddBuddy != null) {
            btnAddBuddy.setOnClickListener(new View.OnClickListener() {
                
                @Override
                public void onClick(View v) {
                    gridView.onAddButtonClick();
                }
            });
        }
        return convertView;
    }

    private View getBuddyView(final MMBuddyItem buddy, View convertView) {
        MMChatBuddyItemView buddyView = null;
        // Any MMChatBuddyItemView is reused; each setting below is applied again so the previous
        // buddy's state doesn't carry over.
        if (convertView instanceof MMChatBuddyItemView) {
            buddyView = (MMChatBuddyItemView)convertView;
        } else {
            buddyView = new MMChatBuddyItemView(context);
        }
        buddyView.setScreenName(buddy.getScreenName());
        buddyView.setAdditionalInfo(highlightJids != null && highlightJids.size() > 0 && highlightJids.get(0).equals(buddy.buddyJid));
        buddyView.updateScreenNameInfo(buddy.getScreenName(), highlightJids != null && highlightJids.size() > 0 && highlightJids.get(0).equals(buddy.buddyJid));
        // The remove control shows only in remove mode when not read-only, and never for the
        // current user or a robot, so those members can't be removed through this grid.
        boolean removeEnabled = (!this.readOnly) && this.removeMode && (!buddy.isMySelf()) && (!buddy.isRobot);
        buddyView.setRemoveEnabled(removeEnabled);
        // Both listeners capture this call's buddy and replace those from any earlier binding of a
        // recycled view.
        buddyView.setOnButtonRemoveClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                gridView.onBuddyRemoveClick(buddy);
            }
        });
        buddyView.setOnAvatarClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                gridView.onBuddyAvatarClick(buddy);
            }
        });
        // isInEditMode is true inside layout design tools, where binding real buddy data is
        // skipped.
        if (!buddyView.isInEditMode()) {
            buddyView.bindBuddyItem(context, buddy);
        }
        return buddyView;
    }

    public void clearBuddies() {
        this.buddies.clear();
    }
    
    public void addBuddy(MMBuddyItem buddy) {
        // Duplicates are not checked; the same buddy added twice appears twice.
        assert(buddy != null);
        buddies.add(buddy);
    }
    
    public void setLimit(int limit) {
        this.limit = limit;
    }


}
