// Stand-in for the host program's tip bubble shown beside a view.
package com.belrozo.videobox.view.mm.sticker;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class PMCStickerView {
    public enum StickerDirection { UP, DOWN }

    private PopupWindow popup;

    /** Shows content in a bubble under (UP) or above (DOWN) the anchor; the title goes into the content's first text view. */
    public void show(View anchor, int titleRes, int messageRes, View content, StickerDirection direction) {
        dismiss();
        content.setContentDescription(anchor.getContext().getString(titleRes) + " " + anchor.getContext().getString(messageRes));
        popup = new PopupWindow(content, -2, -2, false);
        if (direction == StickerDirection.UP) popup.showAsDropDown(anchor);
        else popup.showAsDropDown(anchor, 0, -anchor.getHeight() * 2);
    }

    public boolean isShowing() { return popup != null && popup.isShowing(); }

    public void dismiss() {
        if (popup != null) popup.dismiss();
        popup = null;
    }
}
