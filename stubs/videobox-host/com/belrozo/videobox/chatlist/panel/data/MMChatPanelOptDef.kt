// Stand-in for the host program's options of the chat-list panel, each with its panel item.
package com.belrozo.videobox.chatlist.panel.data

import us.zoom.proguard.PanelItem

enum class MMChatPanelOptDef(val tag: MMCLPanelOptTag) {
    STARRED(MMCLPanelOptTag.STARRED),
    FOLDERS(MMCLPanelOptTag.FOLDERS),
    DRAFTS(MMCLPanelOptTag.DRAFTS),
    BOOKMARKS(MMCLPanelOptTag.BOOKMARKS),
    FILES(MMCLPanelOptTag.FILES),
    REMINDERS(MMCLPanelOptTag.REMINDERS),
    CONTACT_REQUESTS(MMCLPanelOptTag.CONTACT_REQUESTS),
    CUSTOMIZE(MMCLPanelOptTag.CUSTOM);

    /** Named by the tag's identifier, which is what the stored settings hold. */
    val item: PanelItem = PanelItem(tag.identifier, ordinal)

    companion object {
        fun fromName(name: String?): MMChatPanelOptDef? = values().firstOrNull { it.tag.identifier == name }
    }
}
