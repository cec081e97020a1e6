// Stand-in for the host program's view pager whose swiping can be switched off.
package us.zoom.uicommon.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ZMViewPager extends ViewPager {
    private boolean disableScroll;

    public ZMViewPager(Context context) { super(context); }

    public ZMViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setDisableScroll(boolean disable) { disableScroll = disable; }

    public boolean isDisableScroll() { return disableScroll; }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) { return !disableScroll && super.onInterceptTouchEvent(ev); }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) { return !disableScroll && super.onTouchEvent(ev); }
}
