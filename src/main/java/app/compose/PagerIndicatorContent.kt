/*
 * Bundles every argument of a pager-indicator call so the call can run later as a composable;
 * invoke passes them unchanged to PagerIndicator when kind is 0 and to drawPagerIndicator
 * otherwise.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.bookcase.drawPagerIndicator
import app.ui.compose.SwipeAnchorState

class PagerIndicatorContent(val pagerState: SwipeAnchorState, val currentIndex: Int, val pagerSize: Int, val backColor: Color, val indicatorLineColor: Color, val indicatorLineWidth: Dp, val indicatorLineHeight: Dp, val modifier: Modifier, val offsetDp: Dp, val signs: Int, val kind: Int) {


    @Composable
    operator fun invoke() {
        // Both targets take the same nine arguments in the same order, so indicatorLineHeight
        // becomes PagerIndicator's boxHeight and offsetDp the gap between lines.
        when (kind) {
            0 -> PagerIndicator(pagerState, currentIndex, pagerSize, backColor, indicatorLineColor, indicatorLineWidth, indicatorLineHeight, modifier, offsetDp)
            else -> drawPagerIndicator(pagerState, currentIndex, pagerSize, backColor, indicatorLineColor, indicatorLineWidth, indicatorLineHeight, modifier, offsetDp)
        }
    }
}
