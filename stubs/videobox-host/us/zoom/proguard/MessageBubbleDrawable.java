// Stand-in for the host program's message bubble background: a rounded rectangle, lighter for highlighted or pinned rows.
package us.zoom.proguard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

public class MessageBubbleDrawable extends GradientDrawable {
    /** style 5 highlights; isContinuation squares the top corner next to the avatar. */
    public MessageBubbleDrawable(Context context, int style, boolean isContinuation, boolean hasBorder, boolean isReceiver, int theme) {
        float r = DimenUtils.dpToPx(context, 12f);
        float top = isContinuation ? DimenUtils.dpToPx(context, 4f) : r;
        setCornerRadii(isReceiver ? new float[]{top, top, r, r, r, r, r, r} : new float[]{r, r, top, top, r, r, r, r});
        setColor(style == 5 ? Color.rgb(255, 248, 225) : Color.rgb(240, 240, 243));
        if (hasBorder) setStroke(DimenUtils.dpToPx(context, 1f), Color.rgb(222, 222, 226));
    }
}
