// Stand-in for the host program's base fragment of screens bound to one messenger instance.
package us.zoom.proguard;

public abstract class MessengerBaseFragment extends BaseFragment {
    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext2 getNavContext();
}
