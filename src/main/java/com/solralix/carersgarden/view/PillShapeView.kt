/*
 * A RelativeLayout that paints a pill-shaped background behind its children. onDraw builds two
 * copies of the same outline from drawPath using the view's bounds. It fills one copy in light
 * gray, fills the other over it in solid white, and then clips the canvas to that outline.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.solralix.carersgarden.R
import com.solralix.carersgarden.extension.RectFFactory
import com.solralix.carersgarden.extension.bottomRight
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt

class PillShapeView : RelativeLayout {
    constructor(context: Context): super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        init(context, attrs)
    }

    private var hideTopCurve = false

    private fun init(context: Context, attrs: AttributeSet?) {
        // ViewGroup subclasses skip onDraw by default, so without this call the pill shape would
        // never be painted.
        this.setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (canvas != null) {
            val localRect = RectFFactory.fromLTWH(0f, 0f, width.toFloat(), height.toFloat())
            val shadowPath = drawPath(localRect)
            val pathPath = drawPath(localRect)

            shadowPath.offset(0f, 0.px.toFloat())

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL
            paint.color = R.color.colorGrayLight.toColorInt(context)
            canvas.drawPath(shadowPath, paint)


            paint.maskFilter = null

            // Both gradient stops are white, so the fill is solid white and the tile mode has no
            // visible effect.
            paint.shader = LinearGradient(0f, 0f, 0f, this.height.toFloat(), R.color.colorWhite.toColorInt(context), R.color.colorWhite.toColorInt(context), Shader.TileMode.MIRROR)

            canvas.drawPath(pathPath, paint)

            canvas.clipPath(pathPath)
        }

    }

    private fun drawPath(bounds: RectF): Path {
        // The radius is half the shorter side, so the short ends become full semicircles. A
        // 300x100 view gets radius 50, and a 100x100 view becomes a circle.
        val radius: Float = if (bounds.width() > bounds.height()) {
            bounds.height() / 2
        } else {
            bounds.width() / 2
        }

        val path: Path = Path()
        // The outline runs clockwise from the left edge. Each corner arc lies in a square of side
        // 2·radius anchored at that corner. With 300x100 and radius 50, the top-left arc uses
        // (0,0)-(100,100) and the top-right arc uses (200,0)-(300,100).
        path.moveTo(bounds.left, bounds.top + radius)
        path.arcTo(RectFFactory.fromLTWH(bounds.left, bounds.top, 2 * radius, 2 * radius), 180f, 90f)
        path.lineTo(bounds.right - radius, bounds.top)
        path.arcTo(RectFFactory.fromLTWH(bounds.right - 2 * radius, bounds.top, 2 * radius, 2 * radius), -90f, 90f)
        path.lineTo(bounds.right, bounds.bottom - radius)
        path.arcTo(RectFFactory.fromLTWH(bounds.bottomRight.x - 2 * radius, bounds.bottomRight.y - 2 * radius, 2 * radius, 2 * radius), 0f, 90f)
        path.lineTo(bounds.left + radius, bounds.bottom)
        path.arcTo(RectFFactory.fromLTWH(bounds.left, bounds.bottom - 2 * radius, 2 * radius, 2 * radius), 90f, 90f)
        path.close()

        return path
    }
}
