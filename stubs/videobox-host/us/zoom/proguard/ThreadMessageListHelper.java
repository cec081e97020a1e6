// Stand-in for the host program's reader of a session's threads for the thread chat screen.
package us.zoom.proguard;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.util.MMMessageListHelper;
import com.belrozo.videobox.view.mm.MMThreadsRecyclerView;
import com.belrozo.videobox.fragment.MMBaseChatFragment;

import java.util.ArrayList;
import java.util.List;

public class ThreadMessageListHelper extends MMMessageListHelper {
    private final String sessionId;
    private final MMThreadsRecyclerView listView;
    private final MMBaseChatFragment host;
    private int callsStarted;

    public ThreadMessageListHelper(String sessionId, MMThreadsRecyclerView listView, MMBaseChatFragment host) {
        this.sessionId = sessionId;
        this.listView = listView;
        this.host = host;
    }

    private ZoomChatSession session() {
        ZoomMessenger m = host.getMessengerInst().getZoomMessenger();
        return m == null ? null : m.getSessionById(sessionId);
    }

    private List<ZoomMessage> replies(String threadId) {
        List<ZoomMessage> list = new ArrayList<>();
        ZoomChatSession s = session();
        if (s == null) return list;
        for (ZoomMessage m : s.getAllMessages()) if (threadId != null && threadId.equals(m.getThreadID())) list.add(m);
        return list;
    }

    @Override public void reset() { callsStarted = 0; }

    @Override public void onNewCallGenerated() { callsStarted++; }

    public int getCallsStarted() { return callsStarted; }

    @Override
    public List<String> getAtMessageIds(String threadId, boolean atMe) {
        ZoomMessenger m = host.getMessengerInst().getZoomMessenger();
        String me = m == null || m.getMyself() == null ? "" : m.getMyself().getJid();
        List<String> ids = new ArrayList<>();
        for (ZoomMessage msg : replies(threadId)) {
            if (msg.getAtInfoList() == null) continue;
            for (ZMsgProtos.AtInfoItem at : msg.getAtInfoList().getAtInfoItemList()) {
                if (atMe ? me.equals(at.getJid()) : at.getType() == 2) { ids.add(msg.getMessageID()); break; }
            }
        }
        return ids;
    }

    @Override
    public List<String> getAtMsgIds(String threadId) {
        List<String> ids = new ArrayList<>();
        for (ZoomMessage msg : replies(threadId)) if (msg.getAtInfoList() != null && !msg.getAtInfoList().getAtInfoItemList().isEmpty()) ids.add(msg.getMessageID());
        return ids;
    }

    @Override
    public List<String> getMarkUnreadMsgIds(String threadId) {
        List<String> ids = new ArrayList<>();
        ZoomChatSession s = session();
        for (ZoomMessage msg : replies(threadId)) if (s.isMessageMarkUnread(msg.getMessageID())) ids.add(msg.getMessageID());
        return ids;
    }

    @Override
    public ReadInfo getReadInfo(long sinceTime) {
        ZoomChatSession s = session();
        if (s == null || s.getReadedMsgTime() <= 0) return null;
        int unread = 0;
        for (ZoomMessage msg : s.getAllMessages()) if (msg.getServerSideTime() > s.getReadedMsgTime()) unread++;
        return new ReadInfo(s.getReadedMsgTime(), unread);
    }
}
