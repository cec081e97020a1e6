// Stand-in for the host program's runner of one fragment transaction.
package us.zoom.proguard;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class FragmentTransactor {
    private final FragmentManager manager;

    public FragmentTransactor(FragmentManager manager) { this.manager = manager; }

    public interface Body { void fill(Transaction transaction); }

    /** What the body asked for, applied to one transaction. */
    public static class Transaction {
        private final FragmentTransaction tx;
        boolean allowStateLoss;
        boolean commitNow;

        Transaction(FragmentTransaction tx) { this.tx = tx; }

        public void setAllowStateLoss(boolean v) { allowStateLoss = v; }
        public void setCommitNow(boolean v) { commitNow = v; }
        public void replace(int containerId, androidx.fragment.app.Fragment fragment) { tx.replace(containerId, fragment); }
        public void add(int containerId, androidx.fragment.app.Fragment fragment, String tag) { tx.add(containerId, fragment, tag); }
    }

    public void commit(Body body) {
        Transaction t = new Transaction(manager.beginTransaction());
        body.fill(t);
        if (t.commitNow) {
            if (t.allowStateLoss) t.tx.commitNowAllowingStateLoss(); else t.tx.commitNow();
        } else if (t.allowStateLoss) {
            t.tx.commitAllowingStateLoss();
        } else {
            t.tx.commit();
        }
    }
}
