/*
 * Provides an edit text whose weight attribute selects a regular or bold default typeface, and
 * whose optional mask attribute attaches an input-mask text listener. Every constructor funnels
 * into init, which reads the attributes and then applies the typeface and line spacing in
 * customize.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.solralix.carersgarden.R
import com.redmadrobot.inputmask.MaskedTextChangedListener

class AppEditText : AppCompatEditText {

    /**
     * Maps the weight attribute's integer values to names; any other integer falls back to
     * "regular".
     */
    private val weightMap = mapOf(
        1 to "regular",
        2 to "medium"
    )

    private var weight = "regular"

    private var maskedTextChangedListener: MaskedTextChangedListener? = null

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(attrs)
    }

    private fun getEnumValueToWeight(value: Int): String {
        return weightMap[value] ?: "regular"
    }

    private fun init(attrs: AttributeSet?) {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.AppEditText)
            // The weight is overridden only when the attribute is present, so the default
            // "regular" otherwise stands.
            if (a.hasValue(R.styleable.AppEditText_weight)) {
                weight = getEnumValueToWeight(a.getInt(R.styleable.AppEditText_weight, 1))
            }
            a.getString(R.styleable.AppEditText_mask)?.let { mask ->
                setMask(mask)
            }
            a.recycle()
        }
        customize()
    }

    private fun customize() {
        // "medium" maps to the platform bold default rather than a bundled font.
        typeface = when (weight) {
            "medium" -> Typeface.DEFAULT_BOLD
            else -> Typeface.DEFAULT
        }
        val lineSpacingExtra = textSize
        // textSize times zero gives 0 extra spacing with multiplier 1.0, which is the default line
        // spacing.
        setLineSpacing(lineSpacingExtra * 0f, 1.0f)
    }

    private fun setMask(mask: String) {
        // Removes any earlier mask listener so that two masks never reformat the same text.
        maskedTextChangedListener?.let { removeTextChangedListener(it) }
        maskedTextChangedListener = MaskedTextChangedListener(mask, this)
        addTextChangedListener(maskedTextChangedListener)
    }
}
