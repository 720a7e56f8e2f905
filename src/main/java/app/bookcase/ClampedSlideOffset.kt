package app.bookcase

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs

/**
 * Horizontal offset interpolated between [end] and [start] by |[pos]|,
 * clamped to [-1, maxSlots]; a negative maxSlots falls back to 0.
 */
class ClampedSlideOffset(
    private val start: Int,
    private val end: Int,
    private val maxSlots: Int,
    private val size: Int,
    private val pos: Float,
    private val margin: Int,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        // For example, with start=2, end=0 and pos=-0.5, the position is 1. The sign of pos is
        // ignored.
        val targetPos = (end + abs(pos) * (start - end)).toFloat()
        val maxPos = if (maxSlots < 0) 0 else maxSlots
        val clampedPos = targetPos.coerceIn(-1f, maxPos.toFloat())
        // For example, position 1 with size 100 and margin 8 gives x=108 px.
        return IntOffset((clampedPos * (size + margin)).toInt(), 0)
    }
}
