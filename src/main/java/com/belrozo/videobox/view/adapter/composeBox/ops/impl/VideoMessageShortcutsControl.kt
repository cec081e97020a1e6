/*
 * Resolves op type 8 for video message shortcuts, and returns 0 to reject it. Edit mode returns 8
 * at once. Outside edit mode the type is rejected when file transfer is disabled, when the buddy
 * has the room-contact flag, when file transfer is restricted and the buddy is external, or when
 * video message recording is off. A null buddy passes both buddy checks. Only then does the file
 * helper decide whether an .mp4 file is allowed.
 */
package com.belrozo.videobox.view.adapter.composeBox.ops.impl

import us.zoom.core.helper.ZMLog
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext2
import us.zoom.proguard.ShortcutOpHandler
import us.zoom.proguard.ShortcutParam
import us.zoom.proguard.ShortcutService
import us.zoom.proguard.ShortcutServiceProvider

class VideoMessageShortcutsControl(
    private val inst: MessengerInstance,
    private val iNav: NavContext2
) : ShortcutOpHandler {

    private val serviceLazy = lazy {
        ShortcutServiceProvider.create(inst, iNav)
    }

    private fun getService(): ShortcutService {
        return serviceLazy.value
    }

    override fun resolveType(p: ShortcutParam): Int {
        val type = p.optType()
        if (type != 8) {
            ZMLog.e(
                "$this", "optType[${type}] is not matched with $this"
            )
            return 0
        }
        if (p.isEditMode()) {
            return type
        }
        if (inst.isFileTransferDisabled() || (p.buddy()?.isZoomRoomContact == true)) {
            return 0
        }

        if (inst.fileTransferRestriction != 0 && p.buddy()?.isExternalUser == true) {
            return 0
        }

        if (!inst.isEnableRecordVideoMessage) {
            return 0
        }

        // In a group session, or when there is no buddy, the jid argument is an empty string;
        // otherwise it is the buddy's jid.
        return if (iNav.fileHelper()
                .isFileAllowed(null, ".mp4", if (getService().isGroup(p.sessionId()) || p.buddy() == null) "" else p.buddy()!!.jid)
        ) type else 0
    }
}
