// Stand-in for the host program's message list of a chat screen: one row per message of the session, in time order.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;

public class MMThreadsRecyclerView extends RecyclerView {
    private final List<MMMessageItem> items = new ArrayList<>();
    private MessengerInstance inst;
    private NavContext2 nav;
    private String sessionId;
    private boolean isGroup;
    private int unreadCount;
    private long readTime;
    private final Adapter<ViewHolder> rows = new Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(new TextView(parent.getContext())) {};
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MMMessageItem item = items.get(position);
            ((TextView) holder.itemView).setText(item.senderName + ": " + item.message);
            holder.itemView.setSelected(item.isSelected);
        }

        @Override
        public int getItemCount() { return items.size(); }
    };

    public MMThreadsRecyclerView(Context context) { this(context, null); }

    public MMThreadsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(rows);
    }

    public void setSession(MessengerInstance inst, NavContext2 nav, String sessionId, boolean isGroup) {
        this.inst = inst;
        this.nav = nav;
        this.sessionId = sessionId;
        this.isGroup = isGroup;
    }

    public List<MMMessageItem> getMessageItems() { return items; }

    private MMMessageItem toItem(ZoomMessage msg) {
        ZoomMessenger m = inst.getZoomMessenger();
        return MMMessageItem.createFromZoomMessage(inst, nav, msg, sessionId, m, isGroup, false, getContext(), null, null);
    }

    /** Reads the session's messages again from the engine. */
    public void reloadMessages(boolean scrollToEnd) {
        items.clear();
        ZoomMessenger m = inst == null ? null : inst.getZoomMessenger();
        ZoomChatSession s = m == null ? null : m.getSessionById(sessionId);
        if (s != null) for (ZoomMessage msg : s.getAllMessages()) items.add(toItem(msg));
        rows.notifyDataSetChanged();
        if (scrollToEnd && !items.isEmpty()) scrollToPosition(items.size() - 1);
    }

    public void addMessage(ZoomMessage msg) {
        if (msg == null || findMessageItem(msg.getMessageID()) != null) return;
        items.add(toItem(msg));
        rows.notifyItemInserted(items.size() - 1);
        scrollToPosition(items.size() - 1);
    }

    public void removeMessage(String messageId) {
        MMMessageItem item = findMessageItem(messageId);
        if (item == null) return;
        int i = items.indexOf(item);
        items.remove(i);
        rows.notifyItemRemoved(i);
    }

    public MMMessageItem findMessageItem(String messageId) {
        for (MMMessageItem item : items) if (item.messageId != null && item.messageId.equals(messageId)) return item;
        return null;
    }

    public void updateMessage(MMMessageItem item) {
        int i = items.indexOf(item);
        if (i >= 0) rows.notifyItemChanged(i);
    }

    public void refreshMessage(MMMessageItem item, boolean scroll) {
        updateMessage(item);
        if (scroll) scrollToMessage(item.messageId);
    }

    public void scrollToMessage(String messageId) {
        MMMessageItem item = findMessageItem(messageId);
        if (item != null) scrollToPosition(items.indexOf(item));
    }

    private void refreshById(String messageId) {
        MMMessageItem item = findMessageItem(messageId);
        if (item != null) updateMessage(item);
    }

    public void refreshMeetingCardButton(String messageId) { refreshById(messageId); }
    public void refreshMeetingMember(String messageId) { refreshById(messageId); }
    public void refreshMeetingStatus(String messageId) { refreshById(messageId); }

    public void setUnreadInfo(int unreadCount, long readTime) {
        this.unreadCount = unreadCount;
        this.readTime = readTime;
    }

    public int getUnreadCount() { return unreadCount; }

    /** A note of the meeting (a guest joined or left) joins the list. */
    public void insertSystemMessage(ZoomMessage msg) { addMessage(msg); }

    /** An attendee renamed: the rows of that sender show the new name. */
    public void refreshSenderName(String senderJid) {
        ZoomMessenger m = inst == null ? null : inst.getZoomMessenger();
        com.belrozo.videobox.ptapp.mm.ZoomBuddy b = m == null ? null : m.getBuddyWithJID(senderJid);
        for (int i = 0; i < items.size(); i++) {
            if (b != null && senderJid.equals(items.get(i).senderJid)) {
                items.get(i).senderName = b.getScreenName();
                rows.notifyItemChanged(i);
            }
        }
    }
}
