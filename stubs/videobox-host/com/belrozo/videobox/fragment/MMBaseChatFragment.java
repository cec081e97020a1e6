// Stand-in for the host program's base fragment of the chat and thread screens.
package com.belrozo.videobox.fragment;

import us.zoom.proguard.BaseChatFragment;

public class MMBaseChatFragment extends BaseChatFragment {
}
