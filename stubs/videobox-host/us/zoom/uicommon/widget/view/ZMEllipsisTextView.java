// Stand-in for the host program's title text view that ellipsizes and lists member names.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belrozo.videobox.view.EmojiTextView;

import java.util.List;

public class ZMEllipsisTextView extends EmojiTextView {
    public ZMEllipsisTextView(Context context) { super(context); }

    public ZMEllipsisTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public ZMEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    /** Shows the text on one line; suffixLength characters at the end stay visible. */
    public void setEllipsisText(String text, int suffixLength) {
        setSingleLine(true);
        setEllipsize(suffixLength > 0 ? TextUtils.TruncateAt.MIDDLE : TextUtils.TruncateAt.END);
        setText(text);
    }

    /** "Ann, Bob and 3 more" from the first names and the total count. */
    public void setMemberNames(List<String> names, int total, boolean unused, String suffix) {
        String joined = TextUtils.join(", ", names);
        int more = total - names.size();
        setText(more > 0 ? joined + " +" + more : joined);
    }
}
