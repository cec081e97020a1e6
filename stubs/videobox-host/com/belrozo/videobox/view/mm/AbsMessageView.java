// Stand-in for the host program's base view of one message row: the avatar, long-press and reaction actions.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.ReactionLabelsView;

public abstract class AbsMessageView extends LinearLayout {
    private OnMessageActionListener onMessageActionListener;

    public AbsMessageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AbsMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** What the message list does on taps in a row. */
    public interface OnMessageActionListener {
        void onClickAvatar(MMMessageItem item);

        boolean onLongClickAvatar(MMMessageItem item);

        boolean onLongClickMessage(MMMessageItem item);

        void onReactionClick(MMMessageItem item, String emoji);
    }

    public void setOnMessageActionListener(OnMessageActionListener listener) { onMessageActionListener = listener; }

    public OnMessageActionListener getOnMessageActionListener() { return onMessageActionListener; }

    protected void onClickAvatar(MMMessageItem item) {
        if (onMessageActionListener != null && item != null) onMessageActionListener.onClickAvatar(item);
    }

    protected boolean onLongClickAvatar(MMMessageItem item) {
        return onMessageActionListener != null && item != null && onMessageActionListener.onLongClickAvatar(item);
    }

    protected boolean onLongClickMessage(MMMessageItem item) {
        return onMessageActionListener != null && item != null && onMessageActionListener.onLongClickMessage(item);
    }

    public abstract AvatarView getAvatarView();

    public abstract MMMessageItem getMessageItem();

    public abstract void setMessageItem(MMMessageItem item);

    public abstract Rect getMessageLocationOnScreen();

    public abstract ReactionLabelsView getReactionLabelView();

    public abstract void bindMessage(MMMessageItem data, boolean isAddedIntoParent);

    public abstract void onSelectedChanged(boolean selected);
}
