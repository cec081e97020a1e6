/*
 * The companion show builds, configures and displays the dialog in one call and returns it. The
 * private constructor leaves show as the only entry point.
 */
package com.solralix.carersgarden.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

/**
 * A message with two buttons, drawn left and right in that order. Either button closes the
 * dialog, then runs its handler. It cannot be cancelled, so one of the two is always chosen.
 */
class LeftRightButtonDialog private constructor(context: Context) : AlertDialog(context) {

    companion object {
        /**
         * Both handlers default to doing nothing, so a caller may pass only the one it needs, and
         * the other button just closes the dialog.
         */
        fun show(
            context: Context,
            message: String,
            leftButtonTitle: String,
            rightButtonTitle: String,
            onLeftButtonClicked: () -> Unit = {},
            onRightButtonClicked: () -> Unit = {}
        ): LeftRightButtonDialog {
            val dialog = LeftRightButtonDialog(context)
            dialog.setMessage(message)
            dialog.setCancelable(false)
            // An AlertDialog draws its negative button left of the positive one.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, leftButtonTitle) { _, _ ->
                dialog.dismiss()
                // dismiss runs first, so the handler runs while this dialog is already closing.
                onLeftButtonClicked()
            }
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, rightButtonTitle) { _, _ ->
                dialog.dismiss()
                onRightButtonClicked()
            }
            // Shown before returning, so the caller gets a dialog that is already visible.
            dialog.show()
            return dialog
        }
    }
}
