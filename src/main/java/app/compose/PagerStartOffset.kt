/*
 * Places the main highlight at currentIndex plus the signed drag fraction, measured in line
 * widths; y is always 0.
 */
package app.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs

class PagerStartOffset(val index: Int, val currentIndex: Int, val offset: Float, val endScale: Float, val pagerSize: Int,val itemWidthPx:Int, val offsetPx: Int) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        // Example: itemWidthPx 20, offsetPx 10, offset 0.5, endScale 1, index 2, currentIndex 1,
        // pagerSize 3 gives 1.5, which stays inside [-1, 3], so x = 30 + 10 = 40.
        return IntOffset((itemWidthPx * (abs(offset) * endScale * (index - currentIndex) + currentIndex).coerceIn(-endScale, (pagerSize + endScale - 1).coerceAtLeast(0f))).toInt() + offsetPx, 0)
    }

}
