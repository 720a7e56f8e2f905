/*
 * Renders one weekday page of the weekly list. It picks the Weekday for the page's tab and copies
 * the observed State values into immutable lists. It then hands them, with a default sort, to
 * showWeeklyTitleList.
 */
package app.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.collections.immutable.toImmutableList
import app.data.history.NotificationType
import app.viewmodel.WeekdayTab
import app.viewmodel.WeeklyUpdateViewModel
import com.calvotor.mage2.generated.model.Weekday

@Composable
internal fun WeekdayPageContent(
    content: WeekdayTab,
    weekdays: State<List<Weekday>?>,
    titles: State<List<Any>?>,
    viewModel: WeeklyUpdateViewModel,
    sortOrder: State<NotificationType?>,
    selectedTitles: State<List<Any>?>,
    onClickTitle: (Int) -> Unit,
    onClickSort: (NotificationType) -> Unit,
    onRefresh: () -> Unit,
) {
    // Pages 0..6 show the weekdays with index 1..7; any other page stays empty
    if (content.ordinal <= 6) {
        // Tab ordinal 0 matches weekdayIndex 1 and ordinal 6 matches 7; currentDay is null while
        // weekdays have not loaded or when no entry matches.
        val currentDay = weekdays.value?.firstOrNull {
            it.weekdayIndex == content.ordinal + 1
        }
        val list = titles.value?.toImmutableList()
        val filtered = viewModel.filterTitleIds(currentDay)?.toImmutableList()
        // LATEST_EPISODE_UPDATE is used until a sort order has been observed.
        val sort = sortOrder.value ?: NotificationType.LATEST_EPISODE_UPDATE
        val selected = selectedTitles.value?.toImmutableList()
        showWeeklyTitleList(
            titles = list,
            filteredTitles = filtered,
            weekday = currentDay,
            sortOrder = sort,
            selectedTitles = selected,
            onClickTitle = onClickTitle,
            onClickSort = onClickSort,
            onRefresh = onRefresh
        )
    }
}
