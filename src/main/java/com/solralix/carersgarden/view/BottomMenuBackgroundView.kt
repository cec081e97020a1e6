/*
 * Paints the white background of a bottom menu bar whose top edge has a raised curved bump in the
 * middle, with a blurred black copy of the shape drawn first as a shadow. The bar rectangle begins
 * 26.px below the view's top, leaving room above it for the bump, which rises 16.px, and for the
 * blur. The shape is rebuilt from the current width on every draw.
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
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.extension.topRight

class BottomMenuBackgroundView : View {

    constructor(context: Context): super(context) {
        init(context, null)
    }
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        init(context, attributeSet)
    }
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr) {
        init(context, attributeSet)
    }

    /**
     * Called by every constructor but currently does nothing.
     */
    private fun init(context: Context, attrs: AttributeSet?) {

    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.run {
            // The rectangle runs from 26.px down to the view's bottom, so its height is the view
            // height minus that offset.
            val rectHeight = (this@BottomMenuBackgroundView.height - 26.px).toFloat()
            val r = RectFFactory.fromLTWH(0.0f, 26.px.toFloat(), width.toFloat(), rectHeight)
            val path = drawPath(r)
            // Same outline shifted down and blurred to act as a drop shadow
            val shadow = drawPath(r).also { it.offset(0.0f, 16.px.toFloat()) }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.FILL
                color = Color.BLACK
                // The blur radius matches the 16.px shadow offset, so the shadow fades out below
                // the bar rather than showing a hard edge.
                maskFilter = BlurMaskFilter(16.px.toFloat(), BlurMaskFilter.Blur.NORMAL)
            }

            drawPath(shadow, paint)

            paint.apply {
                maskFilter = null
                // Both gradient stops use the same colour, so the fill is uniform; the mask filter
                // is cleared first so the bar itself is drawn sharp.
                shader = LinearGradient(0.0f, 0.0f, 0.0f, rectHeight + 16.px, R.color.colorWhite.toColorInt(context), R.color.colorWhite.toColorInt(context), Shader.TileMode.MIRROR)
            }

            drawPath(path, paint)
        }
    }

    // Outline of the bar with a curved bump in the top edge, centred horizontally
    private fun drawPath(r: RectF): Path {
        val fabWidth = 120.px
        val center = (width - fabWidth) / 2.0f

        return Path().apply {
            val fabTopLeft = r.left + center

            moveTo(r.left, r.top)
            lineTo(fabTopLeft, r.top)

            // Two mirrored cubic curves climb from the top edge to a peak 16.px above it, 60.px
            // in, then descend back to the edge at the bump's right end.
            cubicTo(fabTopLeft + 26.px, r.top, fabTopLeft + 34.px, r.top - 16.px, fabTopLeft + 60.px, r.top - 16.px)
            cubicTo(fabTopLeft + fabWidth - 34.px, r.top - 16.px, fabTopLeft + fabWidth - 26.px, r.top, fabTopLeft + fabWidth, r.top)

            lineTo(fabTopLeft + fabWidth, r.topRight.y)
            lineTo(r.topRight.x, r.topRight.y)
            lineTo(r.topRight.x, r.bottomRight.y)
            lineTo(r.bottomLeft.x, r.bottomLeft.y)

            // Closing joins the bottom-left corner back to the starting top-left point.
            close()
        }
    }
}
