// Stand-in for the host program's fragment router of the tablet layout: route actions go to a result key of a fragment manager.
package us.zoom.proguard;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

public final class FragmentRouteHelper {
    private FragmentRouteHelper() {}

    /** Sends {key: action} as the fragment result named requestKey. */
    public static void sendRouteAction(String key, String action, FragmentManager manager, String requestKey) {
        Bundle result = new Bundle();
        result.putString(key, action);
        manager.setFragmentResult(requestKey, result);
    }
}
