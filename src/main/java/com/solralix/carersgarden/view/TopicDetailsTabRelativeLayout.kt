/*
 * Draws a card-like background behind this RelativeLayout's content. onDraw builds a rectangle
 * inset from the view edges, paints a blurred gray copy of its outline as a shadow, then paints
 * the body over it with a vertical white gradient. Last, it clips the canvas to the body shape.
 * The outline comes from drawPath, which rounds only the two top corners.
 */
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
import com.solralix.carersgarden.extension.RectFFactory
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.extension.toColorInt
import com.solralix.carersgarden.extension.topRight

class TopicDetailsTabRelativeLayout :
  RelativeLayout {

  constructor(
    context: Context
  ) : super(context) {
    init(
      context = context,
      attributeSet = null
    )
  }

  constructor(
    context: Context,
    attributeSet: AttributeSet
  ) : super(context, attributeSet) {
    init(
      context = context,
      attributeSet = attributeSet
    )
  }

  constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int
  ) : super(context, attributeSet, defStyleAttr) {
    init(
      context = context,
      attributeSet = attributeSet
    )
  }

  private fun init(
    context: Context,
    attributeSet: AttributeSet?
  ) {
    // A ViewGroup skips onDraw by default, so without this call none of the custom painting would
    // run.
    setWillNotDraw(false)
  }

  override fun onDraw(canvas: Canvas?) {
    super.onDraw(canvas)

    canvas?.let {
      val cornerOffset = 8.px
      val cornerRadius = 16.px

      // The rectangle is inset by 8.px on the left and top, and its size is reduced by 16.px, so
      // the margin is the same on every side; if 8.px were 24 and the width 500, the rect would
      // span 24 to 476.
      val rect = RectFFactory.fromLTWH(
        left = (cornerOffset).toFloat(),
        top = (cornerOffset).toFloat(),
        width = (width - 16.px).toFloat(),
        height = (height - 16.px).toFloat()
      )

      val bodyPath = rect.drawPath(
        radius = cornerRadius
      )

      // This path has the same shape as the body and is shifted vertically by 0.px; changing that
      // offset moves the shadow relative to the body.
      val shadowPath = rect.drawPath(
        radius = cornerRadius
      ).apply {
        offset(0f, 0.px.toFloat())
      }

      val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL

        color = com.solralix.carersgarden.R.color.colorGray
          .toColorInt(context)

        // The blur softens the gray fill around the path edge, and the spread of this blur is what
        // shows outside the body.
        maskFilter = BlurMaskFilter(
          6.px.toFloat(),
          BlurMaskFilter.Blur.NORMAL
        )
      }

      // Blurred shadow first, then the tab body on top of it
      canvas.drawPath(shadowPath, paint)

      // The blur is cleared so the body that follows has sharp edges, and the same Paint is reused
      // for it.
      paint.maskFilter = null

      // The gradient runs vertically from 0 to the rect height, with colorWhite at both ends,
      // mirrored past that range.
      paint.shader = LinearGradient(
        0f,
        0f,
        0f,
        (height - 16.px).toFloat(),
        com.solralix.carersgarden.R.color.colorWhite
          .toColorInt(context),
        com.solralix.carersgarden.R.color.colorWhite
          .toColorInt(context),
        Shader.TileMode.MIRROR
      )

      canvas.drawPath(bodyPath, paint)

      // Clipping comes after the body is painted, so it only limits drawing done later on this
      // canvas to the body shape.
      canvas.clipPath(bodyPath)
    }
  }

  // Rounded top corners, square bottom corners
  private fun RectF.drawPath(
    radius: Int
  ) = Path().apply {
    // The outline starts on the left edge one radius below the top. The first arc goes from 180°
    // and sweeps 90° in an oval twice the radius wide, which traces the top-left corner.
    moveTo(left, top + radius)
    arcTo(
      RectFFactory.fromLTWH(
        left,
        top,
        2f * radius,
        2f * radius
      ),
      180f,
      90f
    )
    // Runs along the top to one radius short of the right edge. The second arc then starts at -90°
    // and sweeps 90° down into the right side.
    lineTo(topRight.x - radius, topRight.y)
    arcTo(
      RectFFactory.fromLTWH(
        right - 2f * radius,
        top,
        2f * radius,
        2f * radius
      ),
      -90f,
      90f
    )
    // The straight lines down to the bottom and back along it leave both bottom corners square,
    // and close() returns to the starting point.
    lineTo(right, bottom)
    lineTo(left, bottom)
    close()
  }
}
