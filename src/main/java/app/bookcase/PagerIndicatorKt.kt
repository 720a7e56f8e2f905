/*
 * Draws a pager position indicator: a row of pageCount track segments, each indicatorWidth by
 * indicatorHeight dp, with a colored bar stacked at the bottom-start corner. The bar's offset
 * follows the SwipeAnchorState's drag state. The drag offset and the current anchor give a signed
 * unsettled amount, and its sign picks the neighbouring target page. Both values go to an offset
 * helper. On the first or last page, a sign pointing past the end adds one more bar, placed by its
 * own helper.
 */
package app.bookcase

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.ui.unit.dp
import app.ui.compose.SwipeAnchorState
import kotlin.math.sign

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun drawPagerIndicator(
    pagerState: SwipeAnchorState,
    pageIndex: Int,
    pageCount: Int,
    indicatorColor: Color,
    backgroundColor: Color,
    indicatorWidth: Float,
    indicatorHeight: Float,
    modifier: Modifier,
    spacing: Float
) {
    val density = LocalDensity.current
    // Width in whole pixels. It and the zero spacing are passed to every offset helper and used as
    // remember keys.
    val indicatorSize = with(density) { indicatorWidth.dp.roundToPx() }
    // The spacing argument is not applied; the indicator is always laid out without spacing.
    val indicatorSpacing = with(density) { 0f.dp.roundToPx() }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.BottomStart
    ) {
        // Segments sit edge to edge with no gap, so the track is pageCount times indicatorWidth dp
        // wide. With pageCount 0 the row is empty.
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(0.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            repeat(pageCount) {
                Box(
                    modifier = Modifier
                        .size(indicatorWidth.dp, indicatorHeight.dp)
                        .background(backgroundColor, RectangleShape)
                )
            }
        }

        // requireOffset throws while the drag state has no offset, so anchors must already be set
        // on it.
        val currentOffset = pagerState.dragState.requireOffset()
        val settledIndex = pagerState.settledIndex
        
        // Computed as 0 - (offset / settledIndex) - currentAnchor. Example: offset 300,
        // settledIndex 2 and anchor 100 give 0 - 150 - 100 = -250.
        val unsettledOffset = 0f - currentOffset / settledIndex - pagerState.currentAnchor()
        
        // Only the sign counts here. Negative targets pageIndex - 1, positive targets pageIndex +
        // 1, and exactly zero keeps pageIndex. The result is not clamped to 0..pageCount-1.
        val targetPage = pageIndex + sign(unsettledOffset).toInt()
        
        Box(
            modifier = Modifier
                .offset(
                    remember(targetPage, pageIndex, unsettledOffset, pageCount, indicatorSpacing, indicatorSize) {
                        // remember recomputes the offset only when one of its keys changes, so the
                        // helper runs again as the unsettled amount moves.
                        ClampedSlideOffset(targetPage, pageIndex, pageCount, indicatorSpacing, unsettledOffset, indicatorSize)
                    }
                )
                .size(indicatorWidth.dp, indicatorHeight.dp)
                .then(
                    if (pageCount > 0) Modifier.background(indicatorColor, RectangleShape) else Modifier
                )
        )

        // Only on page 0 with a negative amount, that is, when the target page would be -1;
        // ScaledSlideOffset places this extra bar.
        if (pageIndex == 0 && unsettledOffset < 0f) {
            Box(
                modifier = Modifier
                    .offset(
                        remember(targetPage, unsettledOffset, pageCount, indicatorSpacing, indicatorSize) {
                            ScaledSlideOffset(targetPage, unsettledOffset, pageCount, indicatorSpacing, indicatorSize)
                        }
                    )
                    .size(indicatorWidth.dp, indicatorHeight.dp)
                    .then(
                        if (pageCount > 0) Modifier.background(indicatorColor, RectangleShape) else Modifier
                    )
            )
        }

        // Mirror case on the last page. A positive amount targets pageCount, one past the end, and
        // SignedSlideOffset places the extra bar without receiving targetPage.
        if (pageIndex == pageCount - 1 && unsettledOffset > 0f) {
            Box(
                modifier = Modifier
                    .offset(
                        remember(unsettledOffset, pageCount, indicatorSpacing, indicatorSize) {
                            SignedSlideOffset(pageCount, unsettledOffset, indicatorSpacing, indicatorSize)
                        }
                    )
                    .size(indicatorWidth.dp, indicatorHeight.dp)
                    .then(
                        if (pageCount > 0) Modifier.background(indicatorColor, RectangleShape) else Modifier
                    )
            )
        }
    }
}
