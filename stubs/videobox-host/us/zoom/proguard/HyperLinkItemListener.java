// Stand-in for the host program's listener of the link preview cards.
package us.zoom.proguard;

import android.view.View;

public interface HyperLinkItemListener {
    void onItemRemoved(View view, HyperLinkItemEntry item, int position);
}
