/*
 * Maps a sender's decoration metadata to one badge kind, each with a tally-label string and an
 * accessibility description string.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import androidx.annotation.StringRes
import us.zoom.proguard.BuddyDecorationMeta
import us.zoom.videomeetings.R

enum class BuddyDecorationEnums(@StringRes val tallyLabelRes: Int, @StringRes val contentDesRes: Int) {
    GUEST(R.string.zm_lbl_icon_guest_486950,
        R.string.zm_lbl_guest_acc_486950),
    DEACTIVATED(R.string.zm_lbl_icon_deactivated_147326,
        R.string.zm_lbl_deactivated_acc_147326),
    DELETED(R.string.zm_lbl_icon_deleted_147326, R.string.zm_lbl_deleted_acc_147326),
    EXTERNAL(R.string.zm_lbl_external_128508,
        R.string.zm_lbl_external_acc_128508),
    APP(R.string.zm_accessibility_robot_icon_395123,
        R.string.zm_accessbility_template_bot_419005),
    ZOOM_ROOM(R.string.zm_lbl_zoom_room_194181,
        R.string.zm_lbl_zoom_room_194181),
    /**
     * NONE uses 0 for both resources, which is not a valid Android resource id.
     */
    NONE(0, 0);

    companion object {

        @JvmStatic
        operator fun get(meta: BuddyDecorationMeta): BuddyDecorationEnums {
            // Checks run in priority order and the first match wins. An invalid meta gives NONE,
            // and a robot beats every other case. GUEST needs both guest flags, so a guest who is
            // also external gets GUEST, not EXTERNAL. accountStatus 1 gives DEACTIVATED and 2
            // gives DELETED.
            return if (!meta.isValid()) NONE else if (meta.isRobot) APP else if (meta.isMemberGuest && meta.isGuestAccount) GUEST
            else if (meta.accountStatus == 1) DEACTIVATED
            else if (meta.accountStatus == 2) DELETED
            else if (meta.isExternal) EXTERNAL
            else if (meta.isZoomRoom) ZOOM_ROOM else NONE
        }

    }
}
