// Stand-in for the host program's base fragment of the host program's screens.
package us.zoom.proguard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class BaseFragment extends Fragment {
    public static final int MANAGER_PARENT = 1;
    public static final int MANAGER_CHILD = 2;

    /** False when the manager already shows a fragment tagged with that name. */
    public static boolean shouldShow(FragmentManager manager, String tag, Bundle args) {
        return manager != null && manager.findFragmentByTag(tag) == null;
    }

    /** 1: the manager this fragment sits in; 2: its own child manager. Null while not added. */
    public FragmentManager getFragmentManagerByType(int type) {
        if (!isAdded()) return null;
        return type == MANAGER_CHILD ? getChildFragmentManager() : getParentFragmentManager();
    }

    public void finishFragment(int resultCode) { finishFragment(resultCode, null); }

    /** Closes the screen: leaves the back stack when on it, else finishes the hosting activity. */
    public void finishFragment(boolean animate) { dismiss(); }

    public void finishFragment(int resultCode, Intent data) {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        activity.setResult(resultCode == 0 ? Activity.RESULT_CANCELED : resultCode, data);
        activity.finish();
    }

    public void dismiss() {
        if (!isAdded()) return;
        FragmentManager manager = getParentFragmentManager();
        if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            manager.popBackStack();
        } else {
            finishFragment(0);
        }
    }
}
