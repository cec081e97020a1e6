// Stand-in for the host program's emoji panel view: a grid of emoji; a tap goes to its click listener.
package com.belrozo.videobox.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.core.data.emoji.CommonEmoji;
import us.zoom.core.interfaces.emoji.ICommonEmojiClickListener;
import us.zoom.proguard.ChatViewFactory;
import us.zoom.proguard.EmojiHelper;

public class CommonIEmojiPanelView extends FrameLayout {
    private final EmojiPanelAdapter adapter;
    private boolean disallowControlActivityTouch;
    private ICommonEmojiClickListener listener;

    public CommonIEmojiPanelView(Context context) { this(context, null); }

    public CommonIEmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        RecyclerView grid = new RecyclerView(context);
        grid.setLayoutManager(new GridLayoutManager(context, 8));
        adapter = new EmojiPanelAdapter(context, new EmojiHelper(), ChatViewFactory.getInstance());
        adapter.setOnRecyclerViewListener(new us.zoom.uicommon.widget.recyclerview.BaseRecyclerViewAdapter.OnRecyclerViewListener() {
            @Override
            public void onItemClick(android.view.View view, int position) {
                if (listener != null) listener.onCommonEmojiClick(adapter.getItem(position));
            }

            @Override
            public boolean onItemLongClick(android.view.View view, int position) { return false; }
        });
        grid.setAdapter(adapter);
        addView(grid);
    }

    public void setEmojis(List<CommonEmoji> emojis) { adapter.setData(emojis); }

    public void setOnCommonEmojiClickListener(ICommonEmojiClickListener listener) { this.listener = listener; }

    /** While set, touches in the panel are kept from the activity's gesture handling. */
    public void setDisallowControlActivityTouch(boolean disallow) {
        disallowControlActivityTouch = disallow;
        ViewParent parent = getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(disallow);
    }

    public boolean isDisallowControlActivityTouch() { return disallowControlActivityTouch; }
}
