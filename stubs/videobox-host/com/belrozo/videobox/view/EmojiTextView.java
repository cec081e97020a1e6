// Stand-in for the host program's text view that shows emoji (here the platform's own emoji rendering).
package com.belrozo.videobox.view;

import android.content.Context;
import android.text.util.Linkify;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiTextView extends AppCompatTextView {
    public EmojiTextView(Context context) { super(context); }

    public EmojiTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Web addresses, mail addresses and phone numbers become links. */
    public void setAutoLink(boolean autoLink) {
        setAutoLinkMask(autoLink ? Linkify.ALL : 0);
    }
}
