// Stand-in for the host program's row of sample reaction emoji with delete and more buttons.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ReactionEmojiSampleView extends LinearLayout {
    public static final int TYPE_EMOJI = 0;
    public static final int TYPE_DELETE = 1;

    private boolean deleteEnabled;
    private boolean moreActionEnabled;
    private OnReactionEmojiSampleListener listener;
    private MMMessageItem messageItem;

    public interface OnReactionEmojiSampleListener {
        void onReactionEmojiClick(View view, int type, CharSequence emoji, Object extra);

        void onOperateClick();

        void onMoreActionClick(MMMessageItem messageItem);
    }

    public ReactionEmojiSampleView(Context context) { this(context, null); }

    public ReactionEmojiSampleView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDeleteEnable(boolean enable) { deleteEnabled = enable; }

    public void setMoreActionEnable(boolean enable) { moreActionEnabled = enable; }

    public void setOnReactionEmojiSampleListener(OnReactionEmojiSampleListener listener) { this.listener = listener; }

    /** One button per emoji, then delete ("⌫") and more ("…") when enabled. */
    public void setSamples(List<String> emojis, MMMessageItem item) {
        messageItem = item;
        removeAllViews();
        for (String emoji : emojis) {
            TextView v = new TextView(getContext());
            v.setText(emoji);
            v.setOnClickListener(x -> {
                if (listener != null) listener.onReactionEmojiClick(x, TYPE_EMOJI, emoji, item);
            });
            addView(v);
        }
        if (deleteEnabled) {
            TextView del = new TextView(getContext());
            del.setText("\u232b");
            del.setOnClickListener(x -> {
                if (listener != null) listener.onOperateClick();
            });
            addView(del);
        }
        if (moreActionEnabled) {
            TextView more = new TextView(getContext());
            more.setText("\u2026");
            more.setOnClickListener(x -> {
                if (listener != null && messageItem != null) listener.onMoreActionClick(messageItem);
            });
            addView(more);
        }
    }
}
