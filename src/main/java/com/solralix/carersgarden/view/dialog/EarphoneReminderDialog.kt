/*
 * An AlertDialog built in its private constructor and reached through newInstance. The OK button
 * only dismisses, and the follow-up work sits in the dismiss listener.
 */
package com.solralix.carersgarden.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.solralix.carersgarden.R
import com.solralix.carersgarden.common.AppData

/**
 * Asked before the first playback: suggests earphones. However it is closed, it is marked as
 * shown, so it never appears again, and onClose runs (the caller starts playing there).
 */
class EarphoneReminderDialog private constructor(context: Context, onClose: () -> Unit) : AlertDialog(context) {

    companion object {
        fun newInstance(context: Context, onClose: () -> Unit): EarphoneReminderDialog {
            return EarphoneReminderDialog(context, onClose)
        }
    }

    init {
        setMessage(context.getString(R.string.dialog_earphone_reminder))
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { _, _ -> dismiss() }
        // Placing the work in the dismiss listener rather than the OK handler is what makes it run
        // for every way the dialog closes.
        setOnDismissListener {
            // The flag is set before onClose, so code in onClose already sees the reminder as
            // shown.
            AppData.showedEarphoneReminderPopUp = true
            onClose()
        }
    }
}
