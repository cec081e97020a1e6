// Stand-in for the host program's list helpers.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListHelper {
    private ListHelper() {}

    @SafeVarargs
    public static <T> List<T> listOf(T... items) { return new ArrayList<>(Arrays.asList(items)); }
}
