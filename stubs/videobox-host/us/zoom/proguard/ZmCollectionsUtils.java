// Stand-in for the host program's collection helpers of the meeting module.
package us.zoom.proguard;

import java.util.Collection;
import java.util.List;

public final class ZmCollectionsUtils {
    private ZmCollectionsUtils() {}

    public static boolean isEmpty(Collection<?> c) { return c == null || c.isEmpty(); }

    public static boolean isEmptyList(List<?> l) { return l == null || l.isEmpty(); }
}
