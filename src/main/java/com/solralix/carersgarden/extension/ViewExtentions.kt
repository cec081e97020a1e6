/*
 * Extension helpers that resize views, replace or adjust their layout params, and attach a
 * hold-to-trigger touch listener. Each margin helper reads the current params, casts them to the
 * parent layout's type, overwrites only the margins passed in and reassigns the params so the
 * change is applied. The touch helper schedules the callback when a finger goes down and clears it
 * when the touch ends.
 */
package com.solralix.carersgarden.extension

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.solralix.carersgarden.utils.CommonUtils
import com.google.android.flexbox.FlexboxLayout

/**
 * Height becomes screen width divided by ratio, e.g. 1080 / 1.5 = 720; width is left as it was,
 * and the view must already have layout params.
 */
fun View.setRatio(ratio: Float) {
	val params = layoutParams
	params.height = (CommonUtils.screenWidth / ratio).toInt()
	layoutParams = params
}

fun View.setLinearLayoutParams(width: Int, height: Int) {
	// Replaces the params entirely, so any earlier margins or gravity are dropped.
	layoutParams = LinearLayout.LayoutParams(width, height)
}

fun View.setRelativeLayoutParams(width: Int, height: Int) {
	layoutParams = RelativeLayout.LayoutParams(width, height)
}

fun View.setLinearLayoutMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
	// Null arguments keep the current margin; the cast throws if the parent's params are not
	// LinearLayout params.
	val layoutParams = layoutParams as LinearLayout.LayoutParams
	layoutParams.setMargins(left ?: layoutParams.leftMargin, top ?: layoutParams.topMargin,
		right ?: layoutParams.rightMargin, bottom ?: layoutParams.bottomMargin)
	setLayoutParams(layoutParams)
}

fun View.setRelativeLayoutMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
	val layoutParams = layoutParams as RelativeLayout.LayoutParams
	layoutParams.setMargins(left ?: layoutParams.leftMargin, top ?: layoutParams.topMargin,
		right ?: layoutParams.rightMargin, bottom ?: layoutParams.bottomMargin)
	setLayoutParams(layoutParams)
}

fun View.setFlexboxLayoutMargin(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) {
	val layoutParams = layoutParams as FlexboxLayout.LayoutParams
	layoutParams.setMargins(left ?: layoutParams.leftMargin, top ?: layoutParams.topMargin,
		right ?: layoutParams.rightMargin, bottom ?: layoutParams.bottomMargin)
	setLayoutParams(layoutParams)
}

fun View.setOnLongClickListener(seconds: Int, listener: () -> Unit) {
	setOnTouchListener(object : View.OnTouchListener {
		private val longClickDuration = seconds * 1000L
		private val handler = Handler()

		override fun onTouch(v: View?, event: MotionEvent?): Boolean {
			when {
				event?.action == MotionEvent.ACTION_DOWN -> {
					// Fires after seconds * 1000 ms of holding, e.g. 3 gives 3000 ms, unless UP or
					// CANCEL arrives first; finger movement does not cancel it.
					handler.postDelayed({
						listener()
					}, longClickDuration)
				}
				event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL -> {
					// A null token removes every pending callback on this handler.
					handler.removeCallbacksAndMessages(null)
				}
			}
			// Returning true consumes every touch event on the view.
			return true
		}
	})
}
