/*
 * Draws a full grey track and, over it, a teal arc whose sweep is proportional to progress. Each
 * change to progress invalidates the view, so onDraw repaints with the new value.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt

/**
 * A ring filled clockwise from the top; progress runs from 0 to 100.
 */
class CircleProgressBar : View {

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int): super(context, attributeSet, defStyleAttr)

    /**
     * One stroke width is shared by both paints and halved for the inset in onDraw.
     */
    private val strokeWidth = 4.px.toFloat()
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        color = R.color.colorGrayLight.toColorInt(context)
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@CircleProgressBar.strokeWidth
        // Round caps give the progress arc rounded ends. The track keeps Paint's default butt cap.
        strokeCap = Paint.Cap.ROUND
        color = R.color.colorTeal.toColorInt(context)
    }
    /**
     * Reused on each draw instead of allocating a RectF inside onDraw.
     */
    private val oval = RectF()

    // Callers both assign the property and call setProgress, so the setter gets another JVM name.
    var progress: Float = 0f
        @JvmName("assignProgress") set(value) {
            // Out-of-range values are clamped: 120 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0f, 100f)
            invalidate()
        }

    /**
     * Goes through the property setter, so clamping and invalidation apply here too.
     */
    fun setProgress(progress: Float) {
        this.progress = progress
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A stroke is centred on its path, so insetting the oval by half the stroke width keeps
        // the whole ring inside the view.
        val inset = strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(oval, 0f, 360f, false, trackPaint)
        // Angle 0 points right, so starting at -90 begins at the top. Progress 25 sweeps 25 / 100
        // * 360 = 90 degrees, a quarter ring.
        canvas.drawArc(oval, -90f, progress / 100f * 360f, false, progressPaint)
    }
}
