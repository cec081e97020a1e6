// Stand-in for the host program's message context menu contributor.
package com.belrozo.videobox.view.mm.message.menus

import android.app.Activity
import com.belrozo.videobox.view.mm.MMMessageItem
import us.zoom.proguard.MenuArgs
import us.zoom.proguard.MenuFactoryInterface
import us.zoom.proguard.MessageMenuItem

interface MenuOption {
    fun buildMenuItems(items: MutableList<MessageMenuItem>, args: MenuArgs)

    fun getMenuStyle(): MenuFactoryInterface

    /** The row whose menu is built, and its screen. */
    interface MessageMenuHost {
        fun getMessageItem(): MMMessageItem

        fun getActivity(): Activity
    }
}
