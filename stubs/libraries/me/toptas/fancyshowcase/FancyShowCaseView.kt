// Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (FancyShowCaseView), which no registry
// here serves.
package me.toptas.fancyshowcase

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import me.toptas.fancyshowcase.listener.OnViewInflateListener

/**
 * An overlay over the activity's content: a coloured screen with a clear window around the focus
 * and the caller's custom view on top. A tap on the overlay hides it.
 */
@SuppressLint("ViewConstructor")
class FancyShowCaseView private constructor(private val activity: Activity, private val builder: Builder) :
    FrameLayout(activity) {

    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private var focusRect: RectF? = null
    private var removed = false

    /** Set by a queue to show its next show-case once this one is gone. */
    internal var onRemoved: (() -> Unit)? = null

    init {
        setWillNotDraw(false)
        setOnClickListener { hide() }
    }

    fun show() {
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        focusRect = builder.focusView?.let { view ->
            val at = IntArray(2).also { view.getLocationInWindow(it) }
            val rootAt = IntArray(2).also { root.getLocationInWindow(it) }
            val left = (at[0] - rootAt[0]).toFloat()
            val top = (at[1] - rootAt[1]).toFloat()
            RectF(left, top, left + view.width, top + view.height)
        } ?: builder.focusCenter?.let { (x, y, w, h) ->
            RectF(x - w / 2f, y - h / 2f, x + w / 2f, y + h / 2f)
        }
        builder.layoutRes?.let { layout ->
            // The custom view lies in a RelativeLayout, so its root takes RelativeLayout.LayoutParams.
            val container = RelativeLayout(activity)
            val custom = LayoutInflater.from(activity).inflate(layout, container, false)
            container.addView(custom)
            addView(container, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            builder.inflateListener?.onViewInflated(custom)
        }
        root.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        builder.enterAnimation?.let { startAnimation(it) }
    }

    /** Plays the exit animation, if any, and removes the overlay when it has run. */
    fun hide() {
        val exit = builder.exitAnimation
        exit?.let { startAnimation(it) }
        Handler(Looper.getMainLooper()).postDelayed({ removeView() }, exit?.let { it.startOffset + it.duration } ?: 0L)
    }

    /** Takes the overlay off the screen; the first call tells the queue, if any. */
    fun removeView() {
        (parent as? ViewGroup)?.removeView(this)
        if (!removed) {
            removed = true
            onRemoved?.invoke()
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawColor(builder.backgroundColor)
        focusRect?.let { rect ->
            when (builder.focusShape) {
                FocusShape.ROUNDED_RECTANGLE -> {
                    val radius = builder.roundRectRadius.toFloat()
                    canvas.drawRoundRect(rect, radius, radius, clearPaint)
                }
            }
        }
        canvas.restoreToCount(layer)
        super.dispatchDraw(canvas)
    }

    class Builder(private val activity: Activity) {
        internal var backgroundColor = 0xB3000000.toInt()
        internal var focusView: View? = null
        internal var focusCenter: List<Int>? = null
        /**
         * This is always the rounded rectangle, the only shape this stub has. The library also
         * offers a circle and uses it when no shape is chosen.
         */
        internal var focusShape = FocusShape.ROUNDED_RECTANGLE
        internal var roundRectRadius = 0
        internal var layoutRes: Int? = null
        internal var inflateListener: OnViewInflateListener? = null
        /**
         * Both animations stay null unless set, so the overlay appears and goes at once. The
         * library fades it in and out by default.
         */
        internal var enterAnimation: Animation? = null
        internal var exitAnimation: Animation? = null

        fun backgroundColor(color: Int) = apply { backgroundColor = color }

        /** Focuses a width by height area centred on (x, y) of the activity's content. */
        fun focusRectAtPosition(x: Int, y: Int, width: Int, height: Int) = apply { focusCenter = listOf(x, y, width, height) }

        fun focusOn(view: View) = apply { focusView = view }

        fun focusShape(shape: FocusShape) = apply { focusShape = shape }

        fun roundRectRadius(radius: Int) = apply { roundRectRadius = radius }

        fun customView(layout: Int, listener: OnViewInflateListener?) = apply {
            layoutRes = layout
            inflateListener = listener
        }

        fun enterAnimation(animation: Animation?) = apply { enterAnimation = animation }

        fun exitAnimation(animation: Animation?) = apply { exitAnimation = animation }

        /** This stand-in draws the focus still, so there is no focus animation to turn off. */
        fun disableFocusAnimation() = this

        fun build() = FancyShowCaseView(activity, this)
    }
}
