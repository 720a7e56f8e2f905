/*
 * Fills a white shape whose path is a rectangle with four separately set corner radii.
 * onBoundsChange rebuilds the path from the bounds and draw only paints it, so nothing shows until
 * bounds are set.
 */
package app.drawable

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

class RoundedBorderDrawable(
    private val topLeftRadius: Float,
    private val topRightRadius: Float,
    private val bottomRightRadius: Float,
    private val bottomLeftRadius: Float
) : Drawable() {
    private val fillPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val strokePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
    }
    val path = Path()

    override fun draw(canvas: Canvas) {
        fillPaint.color = Color.WHITE
        canvas.drawPath(path, fillPaint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        throw UnsupportedOperationException(
            "getOpacity is deprecated"
        )
    }

    override fun onBoundsChange(bounds: Rect) {
        val rectF = RectF(bounds)
        // Clearing first keeps the path to a single rounded rectangle; without it, each bounds
        // change would add another shape.
        path.reset()
        path.addRoundRect(
            rectF,
            floatArrayOf(
                topLeftRadius,
                topLeftRadius,
                topRightRadius,
                topRightRadius,
                bottomRightRadius,
                bottomRightRadius,
                bottomLeftRadius,
                bottomLeftRadius
            ),
            Path.Direction.CW
        )
    }
}
