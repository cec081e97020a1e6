/*
 * Works out the decoration badge for a message's sender. It asks the messenger whether the sender
 * is a robot, then passes that flag and the item's sender flags to BuddyDecorationEnums.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import com.belrozo.videobox.view.mm.MMMessageItem
import us.zoom.proguard.BuddyDecorationMeta
import us.zoom.proguard.MessengerInstance

object BuddyDecorationUtils {

    @JvmStatic
    fun getBuddyDecoration(data: MMMessageItem, isGuest: Boolean = false, inst: MessengerInstance): BuddyDecorationEnums {
        val isSelf = data.isSelf()

        val zoomMessenger = inst.getZoomMessenger()
        // With no messenger, isRobot is false. When the current user is unknown, the sender is
        // still looked up, and a missing buddy counts as not a robot.
        val isRobot = if (zoomMessenger != null) {
            val myself = zoomMessenger.myself
            // Messages sent by the current user get no decoration
            if (myself == null || myself.jid != data.senderJid) {
                val buddy = zoomMessenger.getBuddyWithJID(data.senderJid)
                buddy?.isRobot ?: false
            } else return BuddyDecorationEnums.NONE
        } else false

        return BuddyDecorationEnums[BuddyDecorationMeta(
            isRobot,
            isSelf,
            data.isExternalSender(),
            data.senderAccountStatus,
            data.isGuestSender,
            isGuest,
            data.isFromZoomRoom
        )
        ]
    }

    /**
     * Overload for callers without a guest flag; it passes false for isGuest.
     */
    @JvmStatic
    fun getBuddyDecoration(data: MMMessageItem, inst: MessengerInstance): BuddyDecorationEnums {
        return getBuddyDecoration(data, false, inst)
    }
}
