// Stand-in for the host program's list helpers of the meeting module.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils {
    private ListUtils() {}

    @SafeVarargs
    public static <T> List<T> asList(T... items) { return new ArrayList<>(Arrays.asList(items)); }
}
