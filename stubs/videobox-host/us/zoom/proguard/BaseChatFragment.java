// Stand-in for the host program's base fragment of the chat screens.
package us.zoom.proguard;

public class BaseChatFragment extends BaseFragment {
}
