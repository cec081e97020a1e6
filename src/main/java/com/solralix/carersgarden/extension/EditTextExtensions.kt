/*
 * EditText helpers: a lambda after-change listener, focusing with a soft keyboard request, and
 * dropping focus.
 */
package com.solralix.carersgarden.extension

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    this.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // A null Editable becomes the text "null" here, not an empty string.
            afterTextChanged.invoke(editable.toString())
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    })
}

fun EditText.focusShowKeyboard(context: Context) {
    requestFocus()
    // The nullable cast lets showSoftInput be skipped when the service is absent.
    val imm: InputMethodManager? =
        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.resignFocus() {
    // Turning focusability off then on clears the current focus while leaving the view focusable
    // again.
    isFocusableInTouchMode = false
    isFocusable = false
    isFocusableInTouchMode = true
    isFocusable = true
}
