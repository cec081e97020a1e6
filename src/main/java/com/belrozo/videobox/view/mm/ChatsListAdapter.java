/*
 * Feeds a chat list to a RecyclerView as header views, then footer-type rows, then chat items. Raw
 * items live in items, and applyFilter sorts them and copies those matching the optional
 * BuddyFilter into filteredItems, which display positions index after the leading rows. Change
 * notifications reach the list through the inner proxy from getProxyAdapter, which forwards
 * counts, view types, creation and binding back here. A notifyDataSetChanged on this adapter runs
 * applyFilter through the registered observer. Adding or removing items changes only items until
 * the filter is reapplied.
 */
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.Predicate;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import us.zoom.proguard.ChatListItem;
import us.zoom.proguard.ChatListItemComparator;
import us.zoom.proguard.ItemClickListener;
import us.zoom.proguard.NameCollatorProvider;
import us.zoom.proguard.StringUtils;

public class ChatsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 0;
    /**
     * Header view types are this offset plus the header's index, which keeps them apart from
     * TYPE_ITEM.
     */
    private static final int HEADER_OFFSET = 100000;
    /**
     * Keyed by view type, so onCreateViewHolder can find a header view from its type alone.
     */
    private final SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private final List<ChatListItem> items = new ArrayList<>();
    private final List<ChatListItem> filteredItems = new ArrayList<>();
    private BuddyFilter filter;
    private final ProxyAdapter proxyAdapter;
    private boolean loading = false;
    protected ItemClickListener onRecyclerViewListener;
    /**
     * Grows by one jid for each TYPE_ITEM bind, with repeats when a row is rebound, until
     * clearRenderedJids.
     */
    private final List<String> renderedJids = new ArrayList<>();
    private HeaderClickListener headersListener;
    private int version = 0;
    /**
     * Footer view types; getHeaderCount counts them, and they sit right after the header views and
     * before all items.
     */
    private ArrayList<Integer> footerTypes = new ArrayList<>();

    public ChatsListAdapter() {
        super();
        // The observer makes notifyDataSetChanged on this adapter re-sort and re-filter;
        // applyFilter then notifies the proxy rather than this adapter, so the observer isn't
        // triggered again.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                applyFilter();
            }
        });
        proxyAdapter = new ProxyAdapter();
    }

    private void sortItems() {
        Collections.sort(items, new ChatListItemComparator(NameCollatorProvider.getCollator()));
    }

    public void addHeaderView(View headerView) {
        // Example: with no footers and one header already added, the new header gets type 100001;
        // the count includes footers, so footers added first raise the key.
        headerViews.put(HEADER_OFFSET + getHeaderCount(), headerView);
    }

    public boolean containsFooter(Integer footerType) {
        return footerTypes.contains(footerType);
    }

    public void removeFooter(Integer footerType) {
        footerTypes.remove(footerType);
    }

    public void notifyItemChangedByJid(String buddyJid) {

        // Scans display positions, including leading rows where getItemAt returns null, and
        // notifies the proxy at the first match's display position; buddyJid must not be null.
        for (int i = 0; i < getItemCount(); i++) {
            ChatListItem item = getItemAt(i);
            if (item != null && buddyJid.equals(item.getJid())) {
                proxyAdapter.notifyItemChanged(i);
                return;
            }
        }
    }

    public int getHeaderCount() {
        return headerViews.size() + footerTypes.size();
    }

    public List<String> getRenderedJids() {
        return renderedJids;
    }

    /**
     * Returns the proxy adapter that forwards to this adapter; change notifications are sent through it.
     */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> getProxyAdapter() {
        return proxyAdapter;
    }

    @Override
    public int getItemCount() {
        // One row per filtered item plus one per header view and footer type.
        int itemCount = filteredItems.size() + getHeaderCount();
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int headerViewType = TYPE_ITEM;

        if (isHeaderPosition(position)) {
            // Header positions map to headerViews keys in key order; footer positions subtract the
            // header view count to index footerTypes, so with 2 header views and 1 footer,
            // position 2 returns footerTypes[0].
            if (position < getHeaderCount() - footerTypes.size()) {
                headerViewType = headerViews.keyAt(position);
            } else if (position >= getHeaderCount() - footerTypes.size()) {
                headerViewType = footerTypes.get(position - headerViews.size());
            }
        }

        return headerViewType;
    }

    public void applyFilter() {
        // Sorting items first keeps filteredItems in comparator order; with no filter it is a full
        // copy.
        sortItems();
        filteredItems.clear();
        if (this.filter == null) {
            filteredItems.addAll(items);
            proxyAdapter.notifyDataSetChanged();
            return;
        }
        for (ChatListItem buddy : items) {
            if (this.filter.matches(buddy)) {
                filteredItems.add(buddy);
            }
        }

        proxyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Check header position
        if (isHeaderPosition(position) && position < getHeaderCount() - footerTypes.size()) {
            return;
        }
        // Footer rows also reach bindItemView, which skips any holder whose type is not TYPE_ITEM.
        bindItemView(holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        View view;
        // A header type gets its stored view instance; every other type, including footers, gets a
        // new chat item view.
        if (headerViews.get(viewType) != null) {
            view = headerViews.get(viewType);
        } else {
            view = new MMChatsListItemView(parent.getContext());
        }
        if (view == null) {
            view = new View(parent.getContext());
        }
        // Width fills the parent, replacing any layout params the header view already had.
        view.setLayoutParams(params);
        holder = new ChatItemViewHolder(view);

        return holder;
    }

    /**
     * Proxy adapter
     */
    private class ProxyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return ChatsListAdapter.this.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return ChatsListAdapter.this.getItemCount();
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            ChatsListAdapter.this.onBindViewHolder(holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return ChatsListAdapter.this.onCreateViewHolder(parent, viewType);
        }
    }

    private static class ChatItemViewHolder extends RecyclerView.ViewHolder {

        public ChatItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    interface BuddyFilter {
        boolean matches(ChatListItem item);
    }

    interface HeaderClickListener {
        void onHeaderClicked();

        void onHeaderLongClicked();
    }

    public void setOnHeadersCellClickedListener(HeaderClickListener headersListener) {
        this.headersListener = headersListener;
    }

    public void setOnRecyclerViewListener(ItemClickListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    public void addFooter(Integer footerType) {
        footerTypes.add(footerType);
    }

    public void clearRenderedJids() {
        renderedJids.clear();
    }

    public boolean isHeaderPosition(int position) {
        // True for header views and footer rows alike, since getHeaderCount counts both.
        return position >= 0 && position < getHeaderCount();
    }

    public boolean removeItem(String buddyJid) {
        // Removes from items only; filteredItems and the display keep the row until applyFilter
        // runs.
        int index = indexOfItemJid(buddyJid);
        if (index >= 0) {
            items.remove(index);
            return true;
        }
        return false;
    }

    public void setFilter(BuddyFilter filter) {
        this.filter = filter;
        applyFilter();
    }

    public ChatListItem getItemAt(int position) {
        // Maps a display position into filteredItems by subtracting getHeaderCount: 2 header views
        // and 1 footer give 3 leading rows, so position 3 returns filteredItems[0]; leading or
        // out-of-range positions return null.
        if (isHeaderPosition(position)) {
            return null;
        }
        if (position >= getItemCount() || position < getHeaderCount()) {
            return null;
        }
        return filteredItems.get(position - getHeaderCount());
    }

    public ChatListItem findItemByJid(String jid) {
        if (jid == null) {
            return null;
        }
        // Searches all items, including those the filter hides.
        for (int i = 0; i < items.size(); ++i) {
            ChatListItem item = items.get(i);
            if (jid.equals(item.getJid())) {
                return item;
            }
        }
        return null;
    }

    public void clearItems() {
        items.clear();
    }

    public int getItemsCount() {
        return items.size();
    }

    public int getFilteredCount() {
        return filteredItems.size();
    }

    public void addOrUpdateItem(ChatListItem item) {
        assert (item != null);
        // A jid already present is replaced at the same index, so each jid appears once; like
        // removeItem, this touches only items.
        int index = indexOfItemJid(item.getJid());
        if (index >= 0) {
            //update
            items.set(index, item);
        } else {
            //add
            items.add(item);
        }
    }

    /**
     * Returns an index into filteredItems, not a display position; adding getHeaderCount gives the
     * adapter position.
     */
    public int indexOfFilteredJid(String jid) {
        if (jid == null) {
            return -1;
        }
        for (int i = 0; i < filteredItems.size(); ++i) {
            if (jid.equals(filteredItems.get(i).getJid())) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfItemJid(String jid) {
        if (jid == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); ++i) {
            if (jid.equals(items.get(i).getJid())) {
                return i;
            }
        }
        return -1;
    }

    public void refreshItem(Context context, String jid) {
        // Both lists are searched because addOrUpdateItem can leave filteredItems holding an older
        // object for the jid until the filter is reapplied.
        for (int i = 0; i < items.size(); ++i) {
            ChatListItem item = items.get(i);
            if (StringUtils.isEqual(jid, item.getJid())) {
                item.refresh(context);
                break;
            }
        }

        for (int i = 0; i < filteredItems.size(); ++i) {
            ChatListItem item = filteredItems.get(i);
            if (StringUtils.isEqual(jid, item.getJid())) {
                item.refresh(context);
                break;
            }
        }
    }

    public ChatListItem getItemByPosition(int position) {
        // Indexes the unfiltered items list, unlike getItemAt, which takes display positions.
        if (position >= 0 && position < getItemsCount()) {
            return items.get(position);
        }
        return null;
    }

    private void bindItemView(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            ChatListItem buddy = getItemAt(position);
            if (buddy == null) {
                return;
            }
            MMChatsListItemView itemView = (MMChatsListItemView) holder.itemView;
            itemView.bindItem(buddy);
            renderedJids.add(buddy.getJid());
            // The position is read from the holder at click time, so it is the current adapter
            // position including leading rows, matching getItemAt.
            holder.itemView.setOnClickListener(item -> {
                if (onRecyclerViewListener != null) {
                    onRecyclerViewListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(view -> {
                if (onRecyclerViewListener != null) {
                    return onRecyclerViewListener.onItemLongClick(holder.itemView, holder.getAdapterPosition());
                }
                return false;
            });
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public int countMatching(Predicate<ChatListItem> predicate) {
        // Counts over all items, ignoring the filter.
        int result = 0;
        for (ChatListItem item : items) {
            if (predicate.test(item)) {
                result++;
            }
        }
        return result;
    }
}
