package com.solralix.carersgarden.extension

import android.graphics.RectF

/**
 * Builds a RectF from its left, top, right and bottom edges, or from its left-top corner and size.
 */
object RectFFactory {
    fun fromLTRB(left: Float, top: Float, right: Float, bottom: Float): RectF = RectF(left, top, right, bottom)

    fun fromLTWH(left: Float, top: Float, width: Float, height: Float): RectF =
        RectF(left, top, left + width, top + height)
}

/**
 * Grows each side by delta; a negative delta shrinks the rectangle.
 */
fun RectF.inflate(delta: Float): RectF {
    return RectFFactory.fromLTRB(left - delta, top - delta, right + delta, bottom + delta)
}
