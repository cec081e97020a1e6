/*
 * Connects the compose-shortcuts screen to the primary messenger. Each hook returns a shared
 * instance: PrimaryChatOption, PTAppHelper or NameCollatorProvider. The adapter it builds looks up
 * shortcut pictures through ClassificationColors, using the PTAppHelper instance.
 */
package com.belrozo.videobox.fragment

import android.content.Context
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ClassificationColors
import us.zoom.proguard.ComposeShortcutsAdapter
import us.zoom.proguard.MenuItemType
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NameCollatorProvider
import us.zoom.proguard.NavContext2
import us.zoom.proguard.PTAppHelper
import us.zoom.proguard.PrimaryChatOption

/**
 * Declared open, so subclasses can replace these hooks.
 */
open class PrimaryShortcutsFragment : MMCustomizeComposeShortcutsFragment() {
    override fun createAdapter(data: List<MenuItemType>): ComposeShortcutsAdapter<MenuItemType> {
        // Each call builds a new adapter and sets the data before returning it.
        return PrimaryShortcutsAdapter(requireContext()).also {
            it.setData(data)
        }
    }
    
    override fun getChatOption(): ChatOption = PrimaryChatOption.getInstance()

    override fun getMessengerInst(): MessengerInstance = PTAppHelper.getInstance()

    override fun getNavContext(): NavContext2 = NameCollatorProvider.getInstance()

    class PrimaryShortcutsAdapter(context: Context) : ComposeShortcutsAdapter<MenuItemType>(context) {
        override fun getChatAppShortCutPicture(o: Any?): String? {
            return ClassificationColors.getChatAppShortCutPicture(PTAppHelper.getInstance(), o)
        }
    }
}
