/*
 * Draws a rounded background for a linear layout: either a solid fill or a top-to-bottom
 * two-colour gradient, with an optional border. Colours and border width come from XML attributes
 * in init or from the setters. Each setter only stores its value and requests a layout, and
 * onLayout rebuilds the drawable from the stored fields, so a change shows on the next layout
 * pass.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseLinearLayout

class CircleView: BaseLinearLayout {
    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    private var shape = GradientDrawable()
    /**
     * This is null only when no attributes were given. With attributes but no width set it becomes
     * 0, and a stroke is still applied.
     */
    private var borderWidth: Int? = null
    private var borderColor: Int? = null
    private var background: Int? = null
    private var topGradientColor: Int? = null
    private var bottomGradientColor: Int? = null

    override fun init(context: Context, attributeSet: AttributeSet?) {
        attributeSet?.let { set ->
            val typedArray = getContext().obtainStyledAttributes(set, R.styleable.CircleView)
            // Attribute indices within R.styleable.CircleView
            borderWidth = typedArray.getDimensionPixelSize(2, 0)
            val defaultBackground = typedArray.getResourceId(0, 0)
            val defaultBorderColor = typedArray.getResourceId(1, 0)
            if (defaultBackground != 0) {
                val color = ContextCompat.getColor(getContext(), defaultBackground)
                background = color
            }
            if (defaultBorderColor != 0) {
                borderColor = ContextCompat.getColor(getContext(), defaultBorderColor)
            }
            typedArray.recycle()
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (topGradientColor != null && bottomGradientColor != null) {
            // Once both gradient colours are set they win over the solid background, and nothing
            // resets them, so a later setBackground(Int) call has no visible effect.
            shape = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(topGradientColor!!, bottomGradientColor!!)
            )
        }else {
            background?.let {
                shape.setColor(it)
            }
        }

        borderWidth?.let {
            // Without a border colour the stroke is drawn with colour 0, which is fully
            // transparent.
            shape.setStroke(it, borderColor ?: 0)
        }
        // The radius follows the current height, for example 48f for a view 48 pixels tall, so it
        // is recomputed on each layout.
        shape.cornerRadius = height.toFloat()
        // This resolves to the View overload that takes a Drawable, not the Int setter below.
        setBackground(shape)

        super.onLayout(changed, l, t, r, b)
    }

    fun setBackground(background: Int) {
        this.background = background
        requestLayout()
    }

    fun setBorderWidth(borderWidth: Int) {
        this.borderWidth = borderWidth
        requestLayout()
    }

    fun setBorderColor(borderColor: Int) {
        this.borderColor = borderColor
        requestLayout()
    }

    fun setGradientColor(top: Int, bottom: Int) {
        topGradientColor = top
        bottomGradientColor = bottom
        requestLayout()
    }
}
