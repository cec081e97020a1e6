// Stand-in for the host program's click listener of a context menu's rows.
package us.zoom.proguard;

import android.view.View;

public interface OnContextMenuClickListener {
    void onContextMenuClick(View view, int position);
}
