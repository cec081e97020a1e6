// Stand-in for the host program's row of emoji reaction labels under a message.
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrozo.videobox.view.mm.AbsMessageView;
import com.belrozo.videobox.view.mm.MMMessageItem;

import java.util.Map;

import us.zoom.proguard.MessengerInstance;

public class ReactionLabelsView extends LinearLayout {
    public ReactionLabelsView(Context context) { super(context); }

    public ReactionLabelsView(Context context, AttributeSet attrs) { super(context, attrs); }

    /** One label per emoji with its count; hidden when the message has none. */
    public void setLabels(MMMessageItem item, AbsMessageView.OnMessageActionListener listener, MessengerInstance inst) {
        removeAllViews();
        for (Map.Entry<String, Integer> e : item.reactions.entrySet()) {
            TextView label = new TextView(getContext());
            label.setText(e.getKey() + " " + e.getValue());
            final String emoji = e.getKey();
            label.setOnClickListener(v -> {
                if (listener != null) listener.onReactionClick(item, emoji);
            });
            addView(label);
        }
        setVisibility(item.reactions.isEmpty() ? GONE : VISIBLE);
    }
}
