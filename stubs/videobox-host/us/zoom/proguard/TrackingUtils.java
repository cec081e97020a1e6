// Stand-in for the host program's event tracking of the meeting module, kept in memory.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;

public final class TrackingUtils {
    private static final List<int[]> EVENTS = new ArrayList<>();

    private TrackingUtils() {}

    public static void track(int event, int location) { EVENTS.add(new int[] {event, location}); }

    public static List<int[]> getEvents() { return EVENTS; }
}
