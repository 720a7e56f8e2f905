/*
 * Fills a tab row's indicator slot. It reads the width of the tab at tabIndex from the tab
 * positions and draws the pager indicator at that width and 2 units tall, in an accent color over
 * a transparent track.
 */
package app.bookcase

import com.calvotor.mage2.R
import androidx.compose.material.TabPosition
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.ui.compose.SwipeAnchorState

class IndicatorContent(
    private val tabIndex: Int,
    private val pagerState: SwipeAnchorState,
    private val pageCount: Int,
    private val modifier: Modifier,
    private val flags: Int
) {

    @Composable
    operator fun invoke(positions: List<TabPosition>) {
        // Throws if tabIndex is not a valid index into positions.
        val width = positions[tabIndex].width.value
        val accentColor = colorResource(R.color.bca_blue100)
        val backgroundColor = Color.Transparent
        drawPagerIndicator(pagerState, tabIndex, pageCount, accentColor, backgroundColor, width, 2.0f, modifier, 0.0f)
    }
}
