/*
 * Maps a drag fraction to a horizontal offset counted back from the row end, then clamps it to
 * [(pagerSize - 1) * itemWidthPx + offsetPx, end]; y is always 0.
 */
package app.compose

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.abs

class PagerEndOffset(val pagerSize: Int,val itemWidthPx:Int, val offset: Float, val endScale: Float, val offsetPx: Int) : (Density) -> IntOffset{
    override fun invoke(density: Density): IntOffset {
        val end = offsetPx * 2 + itemWidthPx * pagerSize
        // Example: pagerSize 3, itemWidthPx 20, offsetPx 10, offset -0.5, endScale 1 gives end =
        // 80; -0.5 stays inside [-1, 2], so x = 80 + 10 - 15 = 75, which is within [50, 80].
        return IntOffset((end + offsetPx - abs((offset * endScale).coerceIn(-endScale, (pagerSize - endScale).coerceAtLeast(0f))) * (itemWidthPx + offsetPx)).toInt().coerceIn((pagerSize - 1) * itemWidthPx + offsetPx, end), 0)
    }

}
