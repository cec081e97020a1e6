// Stand-in for the host program's timing marks of the chat screens.
package us.zoom.proguard;

import java.util.HashMap;
import java.util.Map;

public final class UiTimerHelper {
    private static final Map<String, Long> MARKS = new HashMap<>();

    private UiTimerHelper() {}

    /** Marks the time a session screen of the given kind started or stopped. */
    public static void markSession(int kind, String sessionId) { MARKS.put(kind + ":" + sessionId, System.currentTimeMillis()); }
}
