// Stand-in for the host program's collection helpers.
package us.zoom.proguard;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }

    public static boolean isListEmpty(List<?> l) { return l == null || l.isEmpty(); }

    public static boolean isMapEmpty(Map<?, ?> m) { return m == null || m.isEmpty(); }
}
