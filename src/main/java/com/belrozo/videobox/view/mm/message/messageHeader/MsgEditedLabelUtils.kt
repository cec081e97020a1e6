/*
 * Finds the edited-label string for a message item. It derives a robot flag for the sender, then
 * hands it to MsgEditedLabelEnums with the item's type and label setting.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import com.belrozo.videobox.view.mm.MMMessageItem
import us.zoom.proguard.MsgEditedLabelMeta

object MsgEditedLabelUtils {

    @JvmStatic
    fun getEditedLabelRes(data: MMMessageItem): Int {
        val zoomMessenger = data.messengerInst.getZoomMessenger()

        val isRobot = if (zoomMessenger != null) {
            val myself = zoomMessenger.myself
            // Unlike BuddyDecorationUtils, an unknown current user gives false here and the buddy
            // is not looked up.
            if (myself != null && myself.jid != data.senderJid) {
                val buddy = zoomMessenger.getBuddyWithJID(data.senderJid)
                buddy?.isRobot ?: false
            } else
                false
        } else false

        return MsgEditedLabelEnums.resolveLabel(
            MsgEditedLabelMeta(
                isRobot,
                data.messageType == 0,
                data.useNewEditedLabel
            ),
            data.messengerInst
        )
    }
}
