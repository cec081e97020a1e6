/*
 * Draws the app bar background, a rectangle whose bottom edge dips into a rounded tab 120dp wide
 * and 16dp deep. The tab sits centred, or 28dp from the left when the left attribute is set.
 * onDraw builds the same outline twice. It paints one copy as a blurred black shadow shifted up
 * 4dp, then fills the other with a vertical gradient on top.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.extension.RectFFactory
import com.solralix.carersgarden.extension.bottomLeft
import com.solralix.carersgarden.extension.bottomRight
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.topRight
import com.solralix.carersgarden.extension.toColorInt

class AppBarBackgroundView : View {

    /**
     * Read once from the AppBarBackgroundView_left attribute; false centres the tab.
     */
    private var left: Boolean = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init(context, attributeSet)
    }

    private fun init(context: Context, attributeSet: AttributeSet?) {
        // Without an attribute set, as from the code-only constructor, left stays false.
        attributeSet?.let { attributes ->
            val a = context.obtainStyledAttributes(attributes, R.styleable.AppBarBackgroundView)
            left = a.getBoolean(R.styleable.AppBarBackgroundView_left, false)
            a.recycle()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // The body stops 26dp above the view bottom, leaving room below for the 16dp tab and the
        // shadow.
        canvas?.let { canvas ->
            val rectF = RectFFactory.fromLTWH(
                0.0f,
                0.0f,
                canvas.width.toFloat(),
                (height - 26.px).toFloat()
            )
            val drawPath = drawPath(rectF)
            // A separate path is needed because offset changes the path in place.
            val drawPathShadow = drawPath(rectF)
            drawPathShadow.offset(0.0f, -4.px.toFloat())
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL
            paint.setColor(Color.BLACK)
            // A blur radius of 11dp softens the shadow's edge.
            paint.maskFilter = BlurMaskFilter(11.px.toFloat(), BlurMaskFilter.Blur.NORMAL)
            canvas.drawPath(drawPathShadow, paint)
            // The filter is cleared so the gradient fill on the same paint draws sharp.
            paint.maskFilter = null
            // The gradient ends 16dp below the body, at the tab's lowest point, so the tab tip
            // gets the bottom colour.
            paint.shader = LinearGradient(
                0.0f,
                0.0f,
                0.0f,
                rectF.bottom + 16.px,
                R.color.colorAppBarGradientTop.toColorInt(context),
                R.color.colorAppBarGradientBottom.toColorInt(context),
                Shader.TileMode.MIRROR,
            )
            // The fill must be drawn after the shadow so it covers the shadow.
            canvas.drawPath(drawPath, paint)
        }
    }

    private fun drawPath(bounds: RectF): Path {
        // Centres the 120dp tab. For example, a 360dp-wide view gives leftPos 120dp and rightPos
        // 240dp.
        var leftPos = bounds.bottomLeft.x + (width - 120.px) / 2.0f
        if (left) {
            // In left mode the tab spans 28dp to 148dp from the left edge.
            leftPos = bounds.bottomLeft.x + 28.px
        }
        val rightPos = leftPos + 120.px
        val path = Path()
        path.moveTo(bounds.left, bounds.top)
        path.lineTo(bounds.bottomLeft.x, bounds.bottomLeft.y)
        path.lineTo(leftPos, bounds.bottomLeft.y)
        // The first curve runs from leftPos down to the tab's midpoint, 60dp in and 16dp deep. The
        // second mirrors it back up to rightPos.
        path.cubicTo(
            leftPos + 26.px, bounds.bottomLeft.y,
            leftPos + 34.px, bounds.bottomLeft.y + 16.px,
            leftPos + 60.px, bounds.bottomLeft.y + 16.px
        )
        path.cubicTo(
            rightPos - 34.px, bounds.bottomRight.y + 16.px,
            rightPos - 26.px, bounds.bottomLeft.y,
            rightPos, bounds.bottomRight.y
        )
        path.lineTo(rightPos, bounds.bottomRight.y)
        // This point is the bottom-right corner: the right x paired with the bottom y.
        path.lineTo(bounds.topRight.x, bounds.bottomRight.y)
        path.lineTo(bounds.topRight.x, bounds.topRight.y)
        path.close()
        return path
    }
}
