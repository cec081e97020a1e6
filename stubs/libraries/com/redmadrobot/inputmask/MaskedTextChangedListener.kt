// Stand-in for com.redmadrobot:input-mask-android (MaskedTextChangedListener), which no registry
// here serves.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Formats what is typed into [field] by [format]. Inside square brackets: 0 a digit, 9 an optional
 * digit, A a letter, a an optional letter, _ a letter or digit, - an optional letter or digit;
 * characters outside brackets are put in as they are. "[0000] [0000]" turns "12345" into "1234 5".
 * [onValue] hears whether every required place is filled, and the typed characters alone.
 */
class MaskedTextChangedListener(
    format: String,
    private val field: EditText,
    private val onValue: ((complete: Boolean, extracted: String) -> Unit)? = null
) : TextWatcher {

    /** A place of the mask: a fixed character, or a slot taking characters that [accepts]. */
    private class Place(val fixed: Char?, val optional: Boolean = false, val accepts: (Char) -> Boolean = { false })

    private val places = mutableListOf<Place>()
    private var formatting = false

    /**
     * Curly braces have no special meaning here. They and whatever they enclose become fixed
     * places and never go into the extracted value. The library instead reads {} as fixed
     * characters that are also extracted.
     */
    init {
        var inBrackets = false
        for (c in format) {
            when {
                c == '[' -> inBrackets = true
                c == ']' -> inBrackets = false
                !inBrackets -> places.add(Place(c))
                c == '0' || c == '9' -> places.add(Place(null, c == '9', Char::isDigit))
                c == 'A' || c == 'a' -> places.add(Place(null, c == 'a', Char::isLetter))
                c == '_' || c == '-' -> places.add(Place(null, c == '-', Char::isLetterOrDigit))
                else -> places.add(Place(c))
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s == null || formatting) return
        val input = s.toString()
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var p = 0
        while (p < places.size) {
            val place = places[p]
            if (place.fixed != null) {
                // A fixed character is shown only once more input follows it.
                if (i >= input.length) break
                formatted.append(place.fixed)
                if (input[i] == place.fixed) i++
            } else {
                // Characters that a required slot does not take are dropped.
                while (i < input.length && !place.optional && !place.accepts(input[i])) i++
                if (i < input.length && place.accepts(input[i])) {
                    formatted.append(input[i])
                    extracted.append(input[i++])
                } else if (!place.optional) {
                    break
                }
            }
            p++
        }
        val complete = places.drop(p).none { it.fixed == null && !it.optional }
        if (formatted.toString() != input) {
            formatting = true
            s.replace(0, s.length, formatted)
            // The caret always goes to the end of the text, while the library puts it after the
            // place that was edited.
            field.setSelection(s.length)
            formatting = false
        }
        onValue?.invoke(complete, extracted.toString())
    }
}
