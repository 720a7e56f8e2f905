/*
 * Draws a black overlay at 85% opacity across a Compose canvas, leaving a circular hole centred
 * horizontally near the bottom edge. A single shared instance is passed as a Canvas onDraw lambda.
 */
package app.ui.compose2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import android.content.res.Resources
import android.util.TypedValue

class CanvasIndicatorDrawer : (DrawScope) -> Unit {
    companion object {
        val instance = CanvasIndicatorDrawer()
    }

    override fun invoke(drawScope: DrawScope) {
        // Dp values are converted with the system display metrics and truncated to whole pixels.
        // For example, at density 3, 52dp becomes 156px (radius 78) and 4dp becomes 12px, so the
        // centre sits at height − 78 − 12.
        val cutoutDiameterPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52f, Resources.getSystem().displayMetrics).toInt().toFloat()
        val cutoutMarginPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt()
        val cutoutOffsetYPx = drawScope.size.height - cutoutDiameterPx / 2f - cutoutMarginPx
        val cutoutRadius = cutoutDiameterPx / 2f
        val cutoutOffsetX = drawScope.size.width / 2f

        val cutoutPath = Path().apply {
            addOval(
                Rect(
                    center = Offset(
                        x = cutoutOffsetX,
                        y = cutoutOffsetYPx,
                    ),
                    radius = cutoutRadius
                ),
            )
        }

        val drawContext = drawScope.drawContext
        val size = drawContext.size

        // save and restore bracket the clip, so it affects only the rectangle drawn here and not
        // later drawing on this canvas.
        drawContext.canvas.save()

        // Dim the whole canvas except the circular cutout
        drawContext.transform.clipPath(
            path = cutoutPath,
            clipOp = ClipOp.Difference,
        )

        drawScope.drawRect(
            color = Color.Black.copy(alpha = 0.85f)
        )

        drawContext.canvas.restore()
        // Writes back the size that was read before the clip and draw.
        drawContext.size = size
    }
}
