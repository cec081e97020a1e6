// Stand-in for the host program's soft keyboard state of a window.
package us.zoom.uicommon.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ZMKeyboardDetector extends View {
    private boolean keyboardOpen;
    private int keyboardHeight;

    public ZMKeyboardDetector(Context context) { super(context); }

    public ZMKeyboardDetector(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Called as the window's visible height changes. */
    public void setKeyboardState(boolean open, int height) {
        keyboardOpen = open;
        keyboardHeight = height;
    }

    public boolean isKeyboardOpen() { return keyboardOpen; }

    public int getKeyboardHeight() { return keyboardHeight; }
}
