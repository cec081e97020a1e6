// Stand-in for the host program's adapter of a thread's comments (sender and text per row, own ones marked).
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;

public class MMCommentsAdapter extends RecyclerView.Adapter<MMCommentsAdapter.Row> {
    protected final Context context;
    protected final MessengerInstance inst;
    protected final NavContext2 navContext;
    private final List<ZoomMessage> comments = new ArrayList<>();
    private final Set<String> own = new HashSet<>();

    public MMCommentsAdapter(Context context, MessengerInstance inst, NavContext2 navContext) {
        this.context = context;
        this.inst = inst;
        this.navContext = navContext;
    }

    public void setComments(List<ZoomMessage> list, Set<String> ownIds) {
        comments.clear();
        comments.addAll(list);
        own.clear();
        own.addAll(ownIds);
        notifyDataSetChanged();
    }

    public ZoomMessage getComment(int position) { return comments.get(position); }

    @Override
    public int getItemCount() { return comments.size(); }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) { return new Row(new TextView(parent.getContext())); }

    @Override
    public void onBindViewHolder(Row holder, int position) {
        ZoomMessage m = comments.get(position);
        ZoomBuddy sender = inst.getZoomMessenger() == null ? null : inst.getZoomMessenger().getBuddyWithJID(m.getSenderID());
        String name = sender == null ? m.getSenderID() : sender.getScreenName();
        holder.text.setText(name + ": " + m.getBody());
        holder.text.setGravity(own.contains(m.getMessageID()) ? Gravity.END : Gravity.START);
    }

    public static class Row extends RecyclerView.ViewHolder {
        public final TextView text;

        Row(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
