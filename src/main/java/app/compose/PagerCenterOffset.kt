/*
 * Turns a drag fraction into a horizontal highlight offset; the density is not read and y is
 * always 0.
 */
package app.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs

class PagerCenterOffset(val offset: Float, val offsetLimit: Float, val endScale: Float, val pagerSize: Int, val itemWidthPx: Int, val offsetPx: Int) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Example: itemWidthPx 20, offsetPx 10, offset 1.5, offsetLimit 0.5, endScale 1, pagerSize
        // 3 gives clamp(1, -1, 3) = 1, so x = -20 + 30 = 10.
        return IntOffset(-itemWidthPx + ((itemWidthPx + offsetPx) * ((abs(offset) - offsetLimit) * endScale).coerceIn(-endScale, (pagerSize + endScale - 1).coerceAtLeast(0f))).toInt(), 0)
    }

}
