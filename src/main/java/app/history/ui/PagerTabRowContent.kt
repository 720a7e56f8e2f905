/*
 * Draws the tab row's orange indicator under the tab of the pager's current page.
 */
package app.history.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import com.calvotor.mage2.R

/**
 * Tab row indicator placed under the tab of the pager's page.
 */
@Composable
fun PagerTabRowContent(pagerState: PagerState, list: List<TabPosition>) {
    // This brings TabRowDefaults' tabIndicatorOffset modifier into scope.
    with(TabRowDefaults) {
        // The list needs one entry per page; a currentPage past its end throws.
        Indicator(
            Modifier.tabIndicatorOffset(list[pagerState.currentPage]),
            color = colorResource(R.color.history_orange_2)
        )
    }
}
