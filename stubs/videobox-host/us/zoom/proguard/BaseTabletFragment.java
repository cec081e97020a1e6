// Stand-in for the host program's base fragment of screens that open as a pane on tablets.
package us.zoom.proguard;

import android.os.Bundle;

public class BaseTabletFragment extends BaseFragment {
    public static final String TABLET_RESULT_KEY = "tablet_fragment_result";

    /** On tablets the result goes to the fragment below as a fragment result. */
    public void setTabletFragmentResult(Bundle result) {
        if (isAdded()) getParentFragmentManager().setFragmentResult(TABLET_RESULT_KEY, result);
    }
}
