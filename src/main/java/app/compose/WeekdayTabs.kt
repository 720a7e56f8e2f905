package app.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import app.viewmodel.WeekdayTab
import app.viewmodel.WeeklyUpdateViewModel
import com.calvotor.mage2.R
import kotlinx.coroutines.launch

/** The weekday tabs' labels, Monday first, in WeekdayTab order. */
val WeeklyUpdateViewModel.tabTitles: List<Int>
    get() = WeekdayTab.values().map { it.labelResId }

/**
 * The row of weekday tabs over the weekly pages: [selected] is highlighted, and a tap scrolls the
 * pager to that day.
 */
@Composable
fun drawWeekdayTabs(pagerState: PagerState, selected: Int, count: Int, titles: List<Int>) {
    val scope = rememberCoroutineScope()
    TabRow(selectedTabIndex = selected, backgroundColor = colorResource(R.color.white)) {
        for (index in 0 until count) {
            Tab(
                selected = index == selected,
                onClick = { scope.launch { pagerState.animateScrollToPage(index) } },
                text = { Text(stringResource(titles[index])) }
            )
        }
    }
}
