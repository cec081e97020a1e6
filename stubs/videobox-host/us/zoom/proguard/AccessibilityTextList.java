// Stand-in for the host program's builder of the parts of an accessibility description.
package us.zoom.proguard;

import java.util.ArrayList;
import java.util.List;

public final class AccessibilityTextList {
    private AccessibilityTextList() {}

    /** A growable list starting with the given parts. */
    public static List<String> listOf(String... parts) {
        List<String> list = new ArrayList<>();
        for (String p : parts) list.add(p);
        return list;
    }
}
