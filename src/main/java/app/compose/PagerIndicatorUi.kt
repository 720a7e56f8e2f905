/*
 * Draws a row of pagerSize lines in indicatorLineColor with a backColor highlight that
 * PagerStartOffset moves by the drag fraction offsetPer. When offsetPer passes reduceRate beyond
 * the first or last page, a second highlight is placed by PagerEndOffset or PagerCenterOffset, and
 * endScale stretches the movement.
 */
package app.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import app.ui.compose.SwipeAnchorState

@Composable
fun PagerIndicator(pagerState: SwipeAnchorState, currentIndex: Int, pagerSize: Int, backColor: Color, indicatorLineColor: Color, indicatorLineWidth: Dp, boxHeight: Dp, modifier: Modifier, offsetDp: Dp) {
    // Converts the line width and the gap from dp to whole pixels for the offset arithmetic.
    val indicatorLineWidthPx = LocalDensity.current.run {
        indicatorLineWidth.roundToPx()
    }
    val offsetPx = LocalDensity.current.run {
        offsetDp.roundToPx()
    }
    val offsetPer = -(pagerState.dragState.currentOffset() / pagerState.settledIndex) - pagerState.currentAnchor()
    // index is the neighbour in the drag direction: with currentIndex 2, a positive offsetPer
    // gives 3, a negative one gives 1, and zero keeps 2.
    val index = currentIndex + Math.signum(offsetPer.toDouble()).toInt()
    val borderLineOffset = (indicatorLineWidthPx + offsetPx).toFloat()
    // reduceRate is the gap's share of one line-plus-gap step; a width of 20px and a gap of 10px
    // give borderLineOffset 30 and reduceRate 0.33.
    val reduceRate = offsetPx / borderLineOffset

    // endScale becomes borderLineOffset / indicatorLineWidthPx, e.g. 30 / 20 = 1.5, only when
    // offsetPer points past the first or last page.
    val endScale = if ((currentIndex == 0 && offsetPer < 0f) || (currentIndex == pagerSize - 1 && offsetPer > 0f)) {
        borderLineOffset / indicatorLineWidthPx
    } else {
        1f
    }
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Row(horizontalArrangement = Arrangement.spacedBy(offsetDp), verticalAlignment = Alignment.CenterVertically) {
            repeat(pagerSize) {
                Box(modifier = Modifier.size(indicatorLineWidth, boxHeight).background(indicatorLineColor, RectangleShape))
            }
        }
        // Keyed on every input, so a new offset object is built whenever any of them changes.
        val startOffset = remember(index, currentIndex, offsetPer, endScale, pagerSize, indicatorLineWidthPx, offsetPx) {
            PagerStartOffset(index, currentIndex, offsetPer, endScale, pagerSize, indicatorLineWidthPx, offsetPx)
        }
        Box(modifier = Modifier.offset(startOffset).size(indicatorLineWidth, boxHeight).run { if (pagerSize > 0) background(backColor, RectangleShape) else this })
        // On the first page, once offsetPer falls below -reduceRate, a second highlight appears on
        // the end side.
        if (currentIndex == 0 && offsetPer < -reduceRate) {
            val endOffset = remember(offsetPer, endScale, pagerSize, indicatorLineWidthPx, offsetPx) {
                PagerEndOffset(pagerSize, indicatorLineWidthPx, offsetPer, endScale, offsetPx)
            }
            Box(modifier = Modifier.offset(endOffset).size(indicatorLineWidth, boxHeight).run { if (pagerSize > 0) background(backColor, RectangleShape) else this })
        }
        // The mirror case on the last page; because PagerCenterOffset subtracts reduceRate, this
        // highlight sits at -itemWidthPx exactly at the threshold.
        if (currentIndex == pagerSize - 1 && offsetPer > reduceRate) {
            val centerOffset = remember(offsetPer, reduceRate, endScale, pagerSize, indicatorLineWidthPx, offsetPx) {
                PagerCenterOffset(offsetPer, reduceRate, endScale, pagerSize, indicatorLineWidthPx, offsetPx)
            }
            Box(modifier = Modifier.offset(centerOffset).size(indicatorLineWidth, boxHeight).run { if (pagerSize > 0) background(backColor, RectangleShape) else this })
        }
    }
}
