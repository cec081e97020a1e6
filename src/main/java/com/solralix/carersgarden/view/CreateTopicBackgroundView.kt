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
import com.solralix.carersgarden.extension.getBottomLeft
import com.solralix.carersgarden.extension.getBottomRight
import com.solralix.carersgarden.extension.getPx
import com.solralix.carersgarden.extension.getTopRight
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
            val cardLeftMargin = getPx(16)
            val topSpacing = getPx(8)
            val bottomSpacing = getPx(16)

            val left = cardLeftMargin.toFloat()
            val width = (width-(getPx(32))).toFloat()
            // The card starts below the view's top so the bump, which rises getPx(16) above the
            // card's top edge, still fits inside the view.
            var top = (topSpacing+getPx(16)).toFloat()
            var height = (height-bottomSpacing-bottomSpacing).toFloat()

            var gradientHeight = height + getPx(16)

            // Without the bump, the card moves up and grows by the same amount, so its bottom edge
            // stays put. If getPx(n) returned n and the view were 200 tall, the card would span 24
            // to 192 with the bump and 8 to 192 without.
            if (hideTopCurve) {
                top = getPx(8).toFloat()
                height = height + getPx(16)
                gradientHeight = height
            }

            val cardBounds = RectFFactory.fromLTWH(left, top, width, height)

            // Shadow and card share one outline. The blurred shadow is painted first so the card
            // covers all of it but its soft edge.
            val cardPath = drawPath(cardBounds)
            val shadowPath = drawPath(cardBounds)
            shadowPath.offset(0f, getPx(0).toFloat())

            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.style = Paint.Style.FILL
            paint.color = toColorInt(R.color.colorGrayLight, context)
            paint.maskFilter = BlurMaskFilter(getPx(4).toFloat(), BlurMaskFilter.Blur.NORMAL)
            canvas.drawPath(shadowPath, paint)
            // Cleared so the card fill isn't blurred as well.
            paint.maskFilter = null

            paint.shader = LinearGradient(
                0f,
                0f,
                0f,
                gradientHeight,
                toColorInt(R.color.colorWhite, context),
                toColorInt(R.color.colorWhite, context),
                Shader.TileMode.MIRROR)
            canvas.drawPath(cardPath, paint)

            canvas.clipPath(cardPath)
        }
    }

    private fun drawPath(bounds: RectF): Path {
        // xMidpoint is the left end of the getPx(120)-wide bump centred on the card. For example,
        // left 16 and width 328 give a bump from 120 to 240. It clears the corner arcs only while
        // the bounds are at least getPx(120) plus two corner radii wide.
        val xMidpoint = bounds.left + (bounds.width() - getPx(120)) / 2f
        val xStart = xMidpoint
        val xEnd = xMidpoint + getPx(120)
        val cornerRadius = getPx(16)

        val path = Path()
        // The outline runs clockwise from the top-left corner. Each arcTo joins the current point
        // with a straight line.
        path.moveTo(bounds.left, bounds.top + cornerRadius)
        path.arcTo(RectFFactory.fromLTWH(bounds.left, bounds.top, cornerRadius * 2f, cornerRadius * 2f), 180f, 90f)

        path.lineTo(xStart, bounds.top)
        // Two mirrored curves rise getPx(16) above the top edge and meet at the bump's centre,
        // xStart + getPx(60).
        if((hideTopCurve == false)) {
            path.cubicTo(
                xStart + getPx(26),
                bounds.top,
                xStart + getPx(34),
                bounds.top - getPx(16),
                xStart + getPx(60),
                bounds.top - getPx(16)
            )
            path.cubicTo(
                xEnd - getPx(34),
                bounds.top - getPx(16),
                xEnd - getPx(26),
                bounds.top,
                xEnd,
                bounds.top
            )
        }
        path.lineTo(xEnd, bounds.getTopRight().y)

        path.lineTo(bounds.getTopRight().x - cornerRadius, bounds.getTopRight().y)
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

        path.lineTo(bounds.getBottomRight().x, bounds.getBottomRight().y - cornerRadius)
        path.arcTo(
            RectFFactory.fromLTWH(
                bounds.getBottomRight().x - cornerRadius * 2,
                bounds.getBottomRight().y - cornerRadius * 2,
                cornerRadius * 2f,
                cornerRadius * 2f
            ),
            0f,
            90f
        )

        path.lineTo(bounds.getBottomLeft().x + cornerRadius, bounds.getBottomLeft().y)
        path.arcTo(
            RectFFactory.fromLTWH(
                bounds.getBottomLeft().x,
                bounds.getBottomLeft().y - cornerRadius * 2f,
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
