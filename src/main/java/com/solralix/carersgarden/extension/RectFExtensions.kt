/*
 * Corner and edge-midpoint accessors for RectF, each building a new PointF; the middle y is top
 * plus half the height.
 */
package com.solralix.carersgarden.extension

import android.graphics.PointF
import android.graphics.RectF

val RectF.topRight: PointF
    get() = PointF(right, top)

val RectF.centerLeft: PointF
    get() = PointF(left, top + height() / 2f)

val RectF.centerRight: PointF
    get() = PointF(right, top + height() / 2f)

val RectF.bottomLeft: PointF
    get() = PointF(left, bottom)

val RectF.bottomRight: PointF
    get() = PointF(right, bottom)
