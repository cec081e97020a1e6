/*
 * Chooses the string resource for a message's edited label. It picks an update or an edit wording,
 * then a new or an old variant of that wording.
 */
package com.belrozo.videobox.view.mm.message.messageHeader

import androidx.annotation.StringRes
import us.zoom.proguard.EditedLabelResolver
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.MsgEditedLabelMeta
import us.zoom.videomeetings.R

enum class MsgEditedLabelEnums(@StringRes val newEditedLabel: Int, @StringRes val oldEditedLabel: Int) {
    UPDATE(
        R.string.zm_mm_update_message_time_104206,
        R.string.zm_mm_update_message_time_104206
    ),
    EDIT(
        R.string.zm_mm_edit_message_time_362664,
        R.string.zm_mm_edit_message_time_19884
    );

    companion object {
        fun resolveLabel(meta: MsgEditedLabelMeta, inst: MessengerInstance): Int {
            // UPDATE needs isUpdated true and isHidden false; every other combination gives EDIT.
            val enum = if (meta.isUpdated && !meta.isHidden) UPDATE else EDIT
            return if (meta.useNiblet) {
                enum.newEditedLabel
            } else {
                // UPDATE passes the same id twice, so the resolver's choice only changes the
                // result for EDIT.
                EditedLabelResolver.resolve(enum.newEditedLabel, enum.oldEditedLabel, inst)
            }
        }
    }
}
