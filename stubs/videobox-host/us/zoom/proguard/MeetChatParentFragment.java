// Stand-in for the host program's the meeting chat screen holding the compose box and the message list.
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.view.mm.MMMessageItem;
import com.belrozo.videobox.view.mm.MMThreadsRecyclerView;

public class MeetChatParentFragment extends Fragment {
    public MMMessageItem replyTargetItem;
    public MMThreadsRecyclerView threadsRecyclerView;
    private int disabledRefreshes;

    /** Re-reads whether chat is disabled for me. */
    public void refreshChatDisabledState() { disabledRefreshes++; }

    public int getDisabledRefreshes() { return disabledRefreshes; }
}
