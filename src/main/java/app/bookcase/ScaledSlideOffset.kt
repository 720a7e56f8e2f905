/*
 * Turns a scroll position into a horizontal Compose offset that starts maxSlots slot widths in.
 */
package app.bookcase

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs

/**
 * Horizontal offset scaled by |[pos]|, clamped to [-1, maxSlots] and
 * shifted by [maxSlots] slot widths.
 */
class ScaledSlideOffset(
    private val multiplier: Int,
    private val pos: Float,
    private val maxSlots: Int,
    private val size: Int,
    private val margin: Int,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        val targetPos = (multiplier * abs(pos)).toFloat()
        val maxPos = if (maxSlots < 0) 0 else maxSlots
        val clampedPos = targetPos.coerceIn(-1f, maxPos.toFloat())
        // Example: multiplier 2, pos -0.4, maxSlots 3, size 90, margin 10 gives target 0.8 and
        // offset 300 + 80 = 380.
        return IntOffset(
            maxSlots * (size + margin) + ((size + margin) * clampedPos).toInt(),
            0
        )
    }
}
