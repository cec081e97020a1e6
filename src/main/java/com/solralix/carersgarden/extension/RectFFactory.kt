package com.solralix.carersgarden.extension

import android.graphics.RectF

/**
 * Grows each side by delta; a negative delta shrinks the rectangle.
 */
fun RectF.inflate(delta: Float): RectF {
    return RectFFactory.fromLTRB(left - delta, top - delta, right + delta, bottom + delta)
}
