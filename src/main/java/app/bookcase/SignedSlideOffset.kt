package app.bookcase

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs
import kotlin.math.sign

/**
 * Horizontal offset following the direction of [pos], clamped to [-1, maxSlots]
 * and shifted back by one slot width; a negative maxSlots falls back to 0.
 */
class SignedSlideOffset(
    private val maxSlots: Int,
    private val pos: Float,
    private val size: Int,
    private val margin: Int,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        // This keeps pos with its sign, so -0.4 stays -0.4.
        val delta = abs(pos) * sign(pos).toInt()
        val maxPos = if (maxSlots < 0) 0 else maxSlots
        val clampedPos = delta.toFloat().coerceIn(-1f, maxPos.toFloat())
        val shift = (size + margin)
        // With size 100 and margin 8: pos 0 gives x=-108, pos -1 gives -216, and pos 1 with
        // maxSlots ≥ 1 gives 0.
        return IntOffset(
            -shift + (shift * clampedPos).toInt(),
            0
        )
    }
}
