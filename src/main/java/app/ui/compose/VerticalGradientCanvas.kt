/*
 * Fills the whole draw area with a vertical gradient of the given colors, with the first color at
 * the top edge and the last at the bottom.
 */
package app.ui.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class VerticalGradientCanvas(private val colors: List<Color>) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        scope.drawRect(
            Brush.verticalGradient(
                colors,
                startY = 0f,
                endY = scope.size.height,
            )
        )
    }
}
