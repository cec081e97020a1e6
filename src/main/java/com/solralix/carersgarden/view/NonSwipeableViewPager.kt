/*
 * Turns off ViewPager's own touch handling by declining both to intercept and to consume touches.
 */
package com.solralix.carersgarden.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager whose pages change only through code (currentItem), never by a swipe.
 */
class NonSwipeableViewPager : ViewPager {

    constructor(context: Context): super(context)
    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet)

    /**
     * Never intercepting leaves every touch with the page's children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * Returning false consumes nothing, so no drag between pages can begin.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean = false
}
