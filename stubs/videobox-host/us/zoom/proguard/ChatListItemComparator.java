// Stand-in for the host program's order of the chats list: pinned first, then latest activity, then title.
package us.zoom.proguard;

import java.text.Collator;
import java.util.Comparator;

public class ChatListItemComparator implements Comparator<ChatListItem> {
    private final Collator collator;

    public ChatListItemComparator(Collator collator) { this.collator = collator; }

    @Override
    public int compare(ChatListItem a, ChatListItem b) {
        if (a.isPinned() != b.isPinned()) return a.isPinned() ? -1 : 1;
        if (a.getTimestamp() != b.getTimestamp()) return a.getTimestamp() > b.getTimestamp() ? -1 : 1;
        return collator.compare(StringUtils.safeString(a.getTitle()), StringUtils.safeString(b.getTitle()));
    }
}
