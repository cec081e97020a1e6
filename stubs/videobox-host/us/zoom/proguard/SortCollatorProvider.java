// Stand-in for the host program's collator for sorting names in the user's locale.
package us.zoom.proguard;

import java.text.Collator;
import java.util.Locale;

public final class SortCollatorProvider {
    private SortCollatorProvider() {}

    public static Collator getCollator() {
        Collator collator = Collator.getInstance(Locale.getDefault());
        collator.setStrength(Collator.PRIMARY);
        return collator;
    }
}
