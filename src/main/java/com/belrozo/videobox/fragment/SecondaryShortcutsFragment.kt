/*
 * Connects the compose-shortcuts screen to the secondary messenger, and follows the same pattern
 * as the primary variant. The chat option, messenger and navigation context come from
 * SecondaryChatOption, SecondaryMessengerHelper and SecondaryNavContext. Each adapter is built
 * fresh with its data already set.
 */
package com.belrozo.videobox.fragment

import android.content.Context
import com.belrozo.videobox.model.msg.SecondaryMessengerHelper
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ClassificationColors
import us.zoom.proguard.ComposeShortcutsAdapter
import us.zoom.proguard.MenuItemType
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext2
import us.zoom.proguard.SecondaryChatOption
import us.zoom.proguard.SecondaryNavContext

class SecondaryShortcutsFragment : MMCustomizeComposeShortcutsFragment() {
    override fun createAdapter(data: List<MenuItemType>): ComposeShortcutsAdapter<MenuItemType> {
        return SecondaryShortcutsAdapter(requireContext()).also { it.setData(data) }
    }

    override fun getChatOption(): ChatOption = SecondaryChatOption.getInstance()

    override fun getMessengerInst(): MessengerInstance = SecondaryMessengerHelper.getInstance()

    override fun getNavContext(): NavContext2 = SecondaryNavContext.getInstance()

    /**
     * Passes the SecondaryMessengerHelper instance to ClassificationColors in place of
     * PTAppHelper's, so shortcut pictures come from the secondary messenger.
     */
    class SecondaryShortcutsAdapter(context: Context) : ComposeShortcutsAdapter<MenuItemType>(context) {
        override fun getChatAppShortCutPicture(o: Any?): String? {
            return ClassificationColors.getChatAppShortCutPicture(SecondaryMessengerHelper.getInstance(), o)
        }
    }
}
