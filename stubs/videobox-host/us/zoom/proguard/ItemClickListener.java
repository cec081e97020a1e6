// Stand-in for the host program's click and long-click listener of list rows.
package us.zoom.proguard;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);

    boolean onItemLongClick(View view, int position);
}
