// Stand-in for the host program's list of a thread's comments, read from the engine's session.
package com.belrozo.videobox.view.mm;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.ptapp.mm.ZoomChatSession;
import com.belrozo.videobox.ptapp.mm.ZoomMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import us.zoom.proguard.ChatOption;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.NavContext2;

public abstract class MMCommentsRecyclerView extends RecyclerView {
    private MMCommentsAdapter commentsAdapter;

    public MMCommentsRecyclerView(Context context) { this(context, null); }

    public MMCommentsRecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public MMCommentsRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutManager(new LinearLayoutManager(context));
    }

    protected abstract boolean isOwnMessage(ZoomMessage message);

    protected abstract MMCommentsAdapter createAdapter();

    public abstract ChatOption getChatOption();

    public abstract MessengerInstance getMessengerInst();

    public abstract NavContext2 getNavContext();

    /** Shows the comments of the thread (the messages whose thread id is threadId), oldest first. */
    public void loadThread(String sessionId, String threadId) {
        if (commentsAdapter == null) {
            commentsAdapter = createAdapter();
            setAdapter(commentsAdapter);
        }
        List<ZoomMessage> comments = new ArrayList<>();
        Set<String> own = new HashSet<>();
        ZoomChatSession session = getMessengerInst().getZoomMessenger() == null ? null
                : getMessengerInst().getZoomMessenger().getSessionById(sessionId);
        if (session != null) {
            for (ZoomMessage m : session.getAllMessages()) {
                if (threadId != null && threadId.equals(m.getThreadID())) {
                    comments.add(m);
                    if (isOwnMessage(m)) own.add(m.getMessageID());
                }
            }
        }
        comments.sort((a, b) -> Long.compare(a.getServerSideTime(), b.getServerSideTime()));
        commentsAdapter.setComments(comments, own);
    }

    public MMCommentsAdapter getCommentsAdapter() { return commentsAdapter; }
}
