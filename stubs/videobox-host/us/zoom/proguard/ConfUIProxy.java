// Stand-in for the host program's listener of meeting UI events on behalf of a screen part, held weakly.
package us.zoom.proguard;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class ConfUIProxy<E> {
    protected WeakReference<E> mRef;

    public ConfUIProxy(E element) { mRef = new WeakReference<>(element); }

    public void setTarget(E element) { mRef = new WeakReference<>(element); }

    public <T> boolean handleUICommand(ConfUICommand<T> command) { return false; }
    public boolean onUserEvents(int confInstType, boolean isLargeEvent, int eventType, List<UserEventData> users) { return false; }
    public boolean onUserStatusChanged(int confInstType, int status, long userId, int extra) { return false; }
    public boolean onChatMessagesReceived(int confInstType, boolean isLargeEvent, List<ChatMessageData> messages) { return false; }
}
