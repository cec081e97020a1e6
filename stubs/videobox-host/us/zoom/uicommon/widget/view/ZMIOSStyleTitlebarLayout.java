// Stand-in for the host program's title bar layout.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZMIOSStyleTitlebarLayout extends FrameLayout {
    public ZMIOSStyleTitlebarLayout(Context context) { super(context); }

    public ZMIOSStyleTitlebarLayout(Context context, AttributeSet attrs) { super(context, attrs); }
}
