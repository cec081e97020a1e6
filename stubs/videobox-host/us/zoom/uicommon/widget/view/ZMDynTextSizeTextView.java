// Stand-in for the host program's title text view that shrinks its text to fit.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class ZMDynTextSizeTextView extends TextView {
    public ZMDynTextSizeTextView(Context context) { super(context); }

    public ZMDynTextSizeTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int available = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || text == null || text.length() == 0) return;
        float width = getPaint().measureText(text, 0, text.length());
        if (width > available && getTextSize() > 1f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(1f, getTextSize() * available / width));
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
