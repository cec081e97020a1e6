/*
 * Applies a font family and weight to a text view from the typeface and weight XML attributes.
 * init reads each integer enum attribute, maps it to a string key, then calls customize, which
 * picks the Typeface from those keys. When an attribute is missing, or the view is built without
 * attributes, the default keys are kept.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.utils.TypefaceUtils

class AppTextView: AppCompatTextView {
    constructor(context: Context): super(context) {
        init(null)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        init(attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        init(attributeSet)
    }

    /**
     * Property initializers run before the secondary constructor bodies, so these defaults are
     * already set when init reads the attributes.
     */
    private var mTypeface: String = "sans-serif"
    private var mWeight: String = "regular"

    /**
     * An enum value with no entry falls back to the default; for example, 3 gives "sans-serif".
     */
    private fun getEnumValueToTypeface(value: Int): String {
        return mapOf(
            1 to "sans-serif",
            2 to "quirkySpring"
        )[value] ?: "sans-serif"
    }

    private fun getEnumValueToWeight(value: Int): String {
        return mapOf(
            1 to "regular",
            2 to "medium"
        )[value] ?: "regular"
    }

    private fun init(attrs: AttributeSet?) {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.AppTextView)
            with (typedArray) {
                if (hasValue(R.styleable.AppTextView_typeface)) {
                    mTypeface = getEnumValueToTypeface(getInt(R.styleable.AppTextView_typeface, 1))
                }
                if (hasValue(R.styleable.AppTextView_weight)) {
                    mWeight = getEnumValueToWeight(getInt(R.styleable.AppTextView_weight, 1))
                }
                // Recycling returns the TypedArray to the framework after both attributes have
                // been read.
                recycle()
            }
        }
        customize()
    }

    private fun customize() {
        when (mTypeface) {
            "sans-serif" -> {
                // Only the two built-in faces are used here, so "medium" is shown as DEFAULT_BOLD
                // and "regular" as DEFAULT.
                typeface = if (mWeight == "medium") Typeface.DEFAULT_BOLD else Typeface.DEFAULT
                // 0 extra spacing with a multiplier of 1 resets line spacing to the font's own
                // height.
                setLineSpacing(0 * textSize, 1F) // default
            }

            "quirkySpring" -> {
                // This branch ignores the weight and leaves line spacing as it is.
                typeface = TypefaceUtils.getQuirkySpringRegular(context)
            }
        }
    }

}
