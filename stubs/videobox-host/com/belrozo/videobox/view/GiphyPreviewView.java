// Stand-in for the host program's GIF search and preview strip.
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class GiphyPreviewView extends LinearLayout {
    private final List<String> gifs = new ArrayList<>();
    private GiphyPreviewItemClickListener itemClickListener;
    private OnSearchListener searchListener;

    public interface GiphyPreviewItemClickListener {
        void onGiphyPreviewItemClick(String gifUrl);
    }

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    public GiphyPreviewView(Context context) { this(context, null); }

    public GiphyPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setGiphyPreviewItemClickListener(GiphyPreviewItemClickListener l) { itemClickListener = l; }

    public void setOnSearchListener(OnSearchListener l) { searchListener = l; }

    public void search(String keyword) {
        if (searchListener != null) searchListener.onSearch(keyword);
    }

    /** Shows the GIFs as rows of their addresses; a tap picks one. */
    public void setGifs(List<String> list) {
        gifs.clear();
        if (list != null) gifs.addAll(list);
        removeAllViews();
        for (String gif : gifs) {
            TextView v = new TextView(getContext());
            v.setText(gif);
            v.setOnClickListener(x -> {
                if (itemClickListener != null) itemClickListener.onGiphyPreviewItemClick(gif);
            });
            addView(v);
        }
    }

    public List<String> getGifs() { return new ArrayList<>(gifs); }
}
