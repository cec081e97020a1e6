package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.BlurMaskFilter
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
import com.solralix.carersgarden.extension.bottomLeft
import com.solralix.carersgarden.extension.bottomRight
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.topRight
import com.solralix.carersgarden.extension.toColorInt

class CreateTopicBackgroundView: RelativeLayout {
    constructor(context: Context): super(context){
        init(context, null)
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet){
        init(context, attributeSet)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr){
        init(context, attributeSet)
    }

    private var hideTopCurve: Boolean = false

    private fun init(context: Context, attributeSet: AttributeSet?) {

        attributeSet?.let {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CreateTopicBackgroundView)
            // First attribute of R.styleable.CreateTopicBackgroundView
            hideTopCurve = typedArray.getBoolean(0, false)
            typedArray.recycle()
        }
        // A ViewGroup skips onDraw unless this flag is cleared.
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            val cardLeftMargin = 16.px
            val topSpacing = 8.px
            val bottomSpacing = 16.px

            val left = cardLeftMargin.toFloat()
            val width = (width-(32.px)).toFloat()
            // The card starts below the view's top so the bump, which rises 16.px above the
            // card's top edge, still fits inside the view.
            var top = (topSpacing+16.px).toFloat()
            var height = (height-bottomSpacing-bottomSpacing).toFloat()

            var gradientHeight = height + 16.px

            // Without the bump, the card moves up and grows by the same amount, so its bottom edge
            // stays put. If n.px returned n and the view were 200 tall, the card would span 24
            // to 192 with the bump and 8 to 192 without.
            if (hideTopCurve) {
                top = 8.px.toFloat()
                height = height + 16.px
                gradientHeight = height
            }

            val cardBounds = RectFFactory.fromLTWH(left, top, width, height)

            // Shadow and card share one outline. The blurred shadow is painted first so the card
            // covers all of it but its soft edge.
            val cardPath = drawPath(cardBounds)
            val shadowPath = drawPath(cardBounds)
            shadowPath.offset(0f, 0.px.toFloat())

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL
            paint.color = R.color.colorGrayLight.toColorInt(context)
            paint.maskFilter = BlurMaskFilter(4.px.toFloat(), BlurMaskFilter.Blur.NORMAL)
            canvas.drawPath(shadowPath, paint)
            // Cleared so the card fill isn't blurred as well.
            paint.maskFilter = null

            paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                gradientHeight,
                R.color.colorWhite.toColorInt(context),
                R.color.colorWhite.toColorInt(context),
                Shader.TileMode.MIRROR)
            canvas.drawPath(cardPath, paint)

            canvas.clipPath(cardPath)
        }
    }

    private fun drawPath(bounds: RectF): Path {
        // xMidpoint is the left end of the 120.px-wide bump centred on the card. For example,
        // left 16 and width 328 give a bump from 120 to 240. It clears the corner arcs only while
        // the bounds are at least 120.px plus two corner radii wide.
        val xMidpoint = bounds.left + (bounds.width() - 120.px) / 2f
        val xStart = xMidpoint
        val xEnd = xMidpoint + 120.px
        val cornerRadius = 16.px

        val path = Path()
        // The outline runs clockwise from the top-left corner. Each arcTo joins the current point
        // with a straight line.
        path.moveTo(bounds.left, bounds.top + cornerRadius)
        path.arcTo(RectFFactory.fromLTWH(bounds.left, bounds.top, cornerRadius * 2f, cornerRadius * 2f), 180f, 90f)

        path.lineTo(xStart, bounds.top)
        // Two mirrored curves rise 16.px above the top edge and meet at the bump's centre,
        // xStart + 60.px.
        if((hideTopCurve == false)) {
            path.cubicTo(
                xStart + 26.px,
                bounds.top,
                xStart + 34.px,
                bounds.top - 16.px,
                xStart + 60.px,
                bounds.top - 16.px
            )
            path.cubicTo(
                xEnd - 34.px,
                bounds.top - 16.px,
                xEnd - 26.px,
                bounds.top,
                xEnd,
                bounds.top
            )
        }
        path.lineTo(xEnd, bounds.topRight.y)

        path.lineTo(bounds.topRight.x - cornerRadius, bounds.topRight.y)
        path.arcTo(
            RectFFactory.fromLTWH(
                bounds.right - cornerRadius * 2f,
                bounds.top,
                cornerRadius * 2f,
                cornerRadius * 2f
            ),
            -90f,
            90f
        )

        path.lineTo(bounds.bottomRight.x, bounds.bottomRight.y - cornerRadius)
        path.arcTo(
            RectFFactory.fromLTWH(
                bounds.bottomRight.x - cornerRadius * 2,
                bounds.bottomRight.y - cornerRadius * 2,
                cornerRadius * 2f,
                cornerRadius * 2f
            ),
            0f,
            90f
        )

        path.lineTo(bounds.bottomLeft.x + cornerRadius, bounds.bottomLeft.y)
        path.arcTo(
            RectFFactory.fromLTWH(
                bounds.bottomLeft.x,
                bounds.bottomLeft.y - cornerRadius * 2f,
                cornerRadius * 2f,
                cornerRadius * 2f
            ),
            90f,
            90f
        )

        path.close()
        return path
    }

}
