// Stand-in for the host program's screen that customises the chat-list panel: its options as reorderable rows, stored through MMCLPanelRepository.
package com.belrozo.videobox.chatlist.panel

import com.belrozo.videobox.chatlist.panel.data.MMCLPanelRepository
import com.belrozo.videobox.chatlist.panel.data.MMChatPanelOptDef
import com.belrozo.videobox.reorder.MMCustomOrderFragment
import com.belrozo.videobox.reorder.MMCustomOrderViewModel
import us.zoom.proguard.ContextMenuAdapter
import us.zoom.proguard.CustomOrderItem
import us.zoom.proguard.MenuItemType

class MMCLPanelCustomOrderFragment : MMCustomOrderFragment<MMChatPanelOptDef>() {

    class PanelOrderViewModel : MMCustomOrderViewModel<MMChatPanelOptDef>(MMCLPanelRepository) {
        override fun toItem(option: MMChatPanelOptDef) =
            CustomOrderItem(option, option.tag.identifier, option.item.isHidden())

        /** The rows' places become the options' indices; a hidden row hides its option. */
        override fun applyOrder(items: List<CustomOrderItem<MMChatPanelOptDef>>): List<MMChatPanelOptDef> =
            items.mapIndexed { index, row ->
                row.data.also {
                    it.item.setIndex(index)
                    it.item.setHidden(row.isHidden)
                }
            }
    }

    override fun createViewModel(): MMCustomOrderViewModel<MMChatPanelOptDef> = PanelOrderViewModel()

    override fun createContextMenuAdapter(menuList: List<MenuItemType>) = ContextMenuAdapter(requireContext(), menuList)

    override fun getTitleText(): String = "Customize"

    override fun getDescriptionText(): String = "Drag to reorder, tap to show or hide"
}
