// Stand-in for the host program's single-line emoji text view for names and titles.
package com.belrozo.videobox.view;

import android.content.Context;
import android.util.AttributeSet;

import us.zoom.uicommon.widget.view.ZMEllipsisTextView;

public class ZMSimpleEmojiTextView extends ZMEllipsisTextView {
    public ZMSimpleEmojiTextView(Context context) { super(context); }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public ZMSimpleEmojiTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        if (defStyleRes != 0) setTextAppearance(defStyleRes);
    }
}
