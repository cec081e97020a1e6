/*
 * newInstance builds the dialog without showing it. The caller sets onClickOkCallback, through the
 * property or setOnClickOkCallback, and then calls show.
 */
package com.solralix.carersgarden.view.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.solralix.carersgarden.R

/**
 * A message with a single OK button. It cannot be cancelled, so OK is the only way out; OK
 * closes the dialog, then runs onClickOkCallback.
 */
class OkDialog private constructor(context: Context, message: String) : AlertDialog(context) {

    companion object {
        fun newInstance(context: Context, message: String): OkDialog {
            return OkDialog(context, message)
        }
    }

    /**
     * Read when OK is pressed, not when the button is set up, so it can be replaced at any time
     * before the tap. The default does nothing.
     */
    var onClickOkCallback: () -> Unit = {}

    init {
        setMessage(message)
        setCancelable(false)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.ok)) { _, _ ->
            dismiss()
            onClickOkCallback()
        }
    }

    // Callers use both this and the property; the JVM name keeps it apart from the setter.
    @JvmName("setOnClickOkCallbackFunction")
    fun setOnClickOkCallback(callback: () -> Unit) {
        onClickOkCallback = callback
    }
}
