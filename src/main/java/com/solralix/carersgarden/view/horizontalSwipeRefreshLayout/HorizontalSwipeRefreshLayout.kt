/*
 * onInterceptTouchEvent records where each gesture starts. Once a drag proves horizontal, it stops
 * passing that gesture's moves to SwipeRefreshLayout until the next down event.
 */
package com.solralix.carersgarden.view.horizontalSwipeRefreshLayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

/**
 * A SwipeRefreshLayout that leaves mostly horizontal drags to its children (for example
 * horizontal lists), so only a vertical pull starts a refresh.
 */
class HorizontalSwipeRefreshLayout : SwipeRefreshLayout {

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    /**
     * Distance in pixels below which a drag is not yet treated as horizontal.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var startX = 0f
    private var startY = 0f
    private var horizontalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                // Reset on each new gesture so one horizontal drag does not affect the next.
                horizontalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (horizontalDrag) return false
                val dx = abs(ev.x - startX)
                // A drag counts as horizontal only if it is past the slop and more sideways than
                // vertical. With a slop of 16, moving 30 across and 10 down counts, while 10
                // across and 2 down does not.
                if (dx > touchSlop && dx > abs(ev.y - startY)) {
                    horizontalDrag = true
                    return false
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> horizontalDrag = false
        }
        // Down events, vertical moves and all other actions reach SwipeRefreshLayout, which
        // decides whether to start a refresh.
        return super.onInterceptTouchEvent(ev)
    }
}
