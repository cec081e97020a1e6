// Stand-in for the host program's registry of the meeting's UI listeners; the meeting engine dispatches through it.
package us.zoom.proguard;

import com.belrozo.videobox.conference.context.ZmUISessionType;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ConfUIListenerRegistry {
    private static final Map<ConfUIProxy<?>, Set<ZmConfUICmdType>> LISTENERS = new LinkedHashMap<>();

    private ConfUIListenerRegistry() {}

    public static void register(Object owner, ZmUISessionType type, ConfUIProxy<?> listener, Set<ZmConfUICmdType> cmds) {
        if (listener != null) LISTENERS.put(listener, cmds);
    }

    public static void unregister(Object owner, ZmUISessionType type, ConfUIProxy<?> listener, Set<ZmConfUICmdType> cmds, boolean all) {
        LISTENERS.remove(listener);
    }

    /** Hands a command to the listeners registered for its kind; true when one handled it. */
    public static <T> boolean dispatch(ConfUICommand<T> command) {
        boolean handled = false;
        for (Map.Entry<ConfUIProxy<?>, Set<ZmConfUICmdType>> e : new ArrayList<>(LISTENERS.entrySet())) {
            if (e.getValue().contains(command.getKey().getType())) handled |= e.getKey().handleUICommand(command);
        }
        return handled;
    }

    public static boolean dispatchUserEvents(int eventType, List<UserEventData> users) {
        boolean handled = false;
        for (ConfUIProxy<?> l : new ArrayList<>(LISTENERS.keySet())) handled |= l.onUserEvents(1, false, eventType, users);
        return handled;
    }
}
