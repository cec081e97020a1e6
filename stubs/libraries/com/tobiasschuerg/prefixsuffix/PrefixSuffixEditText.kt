// Stand-in for the prefix-suffix EditText of com.tobiasschuerg.prefixsuffix, which no registry here
// serves.
package com.tobiasschuerg.prefixsuffix

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that draws [prefix] before its text and [suffix] after it; neither is part of the
 * text. Both may be set in XML as prefix and suffix attributes (of any namespace).
 */
class PrefixSuffixEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var prefix: String? = attrs?.let { readAttribute(it, "prefix") }
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    var suffix: String? = attrs?.let { readAttribute(it, "suffix") }
        set(value) {
            field = value
            invalidate()
        }

    private fun readAttribute(attrs: AttributeSet, name: String): String? {
        for (i in 0 until attrs.attributeCount) {
            if (attrs.getAttributeName(i) != name) continue
            val res = attrs.getAttributeResourceValue(i, 0)
            return if (res != 0) context.getString(res) else attrs.getAttributeValue(i)
        }
        return null
    }

    /** Leaves room for the prefix on the left, so the text starts after it. */
    override fun getCompoundPaddingLeft(): Int =
        super.getCompoundPaddingLeft() + (prefix?.let { paint.measureText(it).toInt() } ?: 0)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val baseline = getLineBounds(0, null).toFloat()
        paint.color = currentTextColor
        prefix?.let { canvas.drawText(it, super.getCompoundPaddingLeft().toFloat() + scrollX, baseline, paint) }
        suffix?.let {
            val x = compoundPaddingLeft + paint.measureText(text?.toString() ?: "")
            canvas.drawText(it, x, baseline, paint)
        }
    }
}
