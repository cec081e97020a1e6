// Stand-in for the host program's bar showing the meeting chat's legal notice.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ZmLegelNoticeQuestionPanel extends TextView {
    public ZmLegelNoticeQuestionPanel(Context context) { super(context); }

    public ZmLegelNoticeQuestionPanel(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setNoticeText(int res) { setText(res); }

    public void setDarkColor(int color) { setTextColor(color); }
}
