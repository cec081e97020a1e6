// Stand-in for the host program's title view of a context menu.
package us.zoom.proguard;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public final class MenuTitleViewFactory {
    private MenuTitleViewFactory() {}

    public static View createTitleView(Context context, String subtitle, String title) {
        TextView view = new TextView(context);
        int pad = DimenUtils.dpToPx(context, 16f);
        view.setPadding(pad, pad, pad, pad);
        view.setText(subtitle == null ? title : title + "\n" + subtitle);
        return view;
    }
}
