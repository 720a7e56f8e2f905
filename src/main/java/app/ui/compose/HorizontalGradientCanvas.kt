package app.ui.compose

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * The gradient is vertical, with colors reversed relative to VerticalGradientCanvas, so the same
 * list gives a mirrored result.
 */
class HorizontalGradientCanvas(private val colors: List<Color>) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        // Gradient runs from the bottom edge up to the top.
        scope.drawRect(
            Brush.verticalGradient(
                colors,
                startY = scope.size.height,
                endY = 0f,
            )
        )
    }
}
