package com.belrozo.videobox.chatlist.panel

import us.zoom.proguard.PanelItem

// Pinned items with unread messages come first, the rest keep their index order.
internal class PanelItemOrderComparator : Comparator<PanelItem> {

    private fun PanelItem.isUnreadPinned(): Boolean {
        return isPinned() && getUnreadCount() > 0
    }

    override fun compare(o1: PanelItem, o2: PanelItem): Int {
        if (o1.isUnreadPinned() && !o2.isUnreadPinned()) return -1
        if (o2.isUnreadPinned() && !o1.isUnreadPinned()) return 1
        // Ties between two unread pinned items, or between two other items, fall back to ascending
        // index.
        return o1.getIndex() - o2.getIndex()
    }
}
