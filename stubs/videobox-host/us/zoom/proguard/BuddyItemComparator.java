// Stand-in for the host program's order of chat members by screen name.
package us.zoom.proguard;

import com.belrozo.videobox.view.mm.MMBuddyItem;

import java.text.Collator;
import java.util.Comparator;

public class BuddyItemComparator implements Comparator<MMBuddyItem> {
    private final Collator collator;

    public BuddyItemComparator(Collator collator) { this.collator = collator; }

    @Override
    public int compare(MMBuddyItem a, MMBuddyItem b) {
        return collator.compare(StringUtils.safeString(a.getScreenName()), StringUtils.safeString(b.getScreenName()));
    }
}
