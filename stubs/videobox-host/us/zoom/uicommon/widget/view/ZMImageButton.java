// Stand-in for the host program's image button.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ZMImageButton extends ImageButton {
    public ZMImageButton(Context context) { super(context); }

    public ZMImageButton(Context context, AttributeSet attrs) { super(context, attrs); }
}
