/*
 * Draws the selected tab's indicator: it looks up the segment for the pager's current page and
 * draws a 2 dp bar in the primary color, placed by a TabIndicatorOffsetFactory built from that
 * segment.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import ui.TabIndicatorOffsetFactory
import app.ui.compose.TabPosition2

internal class RankingTabIndicatorRow(
    private val pagerState: PagerState
) : @Composable (List<TabPosition2>) -> Unit {
    @Composable
    override fun invoke(tabs: List<TabPosition2>) {
        // The list must hold an entry for every page; with three segments, a current page of 3
        // throws.
        val seg = tabs[pagerState.currentPage]
        TabRowDefaults.Indicator(
            modifier = Modifier.composed(NoInspectorInfo, TabIndicatorOffsetFactory(seg)),
            height = 2.dp,
            color = colorResource(R.color.primary)
        )
    }
}
