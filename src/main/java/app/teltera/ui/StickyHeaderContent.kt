/*
 * Builds the sticky header item for a two-tab list. It draws a tab row for the current
 * ContentType, a sort header labelled with that tab's sort order, and a full-width 2dp divider.
 * The tab is found by using pageCounter as an index into ContentType.values(), so a counter
 * outside that range throws.
 */
package app.teltera.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.viewmodel2.ComicListViewModel
import app.data.history.ContentType
import com.calvotor.mage2.R

/**
 * hasBothLists is true only when both episodesState and volumesState hold non-empty lists. Tab
 * selections reach onTabSelected with their type, index and offset unchanged.
 */
fun stickyHeaderContent(
    viewModel: ComicListViewModel,
    onTabSelected: (Any?, Any?, Any?) -> Any?,
    listState: LazyListState,
    onSortClick: () -> Any?,
    modifier: Modifier,
    episodesState: State<List<*>?>,
    volumesState: State<List<*>?>
): @Composable LazyItemScope.() -> Unit = {
    val tab = ContentType.values()[viewModel.pageCounter.intValue]
    val hasBothLists = !episodesState.value.isNullOrEmpty() && !volumesState.value.isNullOrEmpty()
    ContentTypeTabRow(tab, hasBothLists, { type, index, offset -> onTabSelected(type, index, offset) }, listState)
    // Label of the sort order selected for the current tab
    val sortLabel = when (ContentType.values()[viewModel.pageCounter.intValue].ordinal) {
        // For tab ordinal 0, sort order 0 picks the newest label and 1 the oldest. Any other sort
        // ordinal throws NullPointerException.
        0 -> when (viewModel.firstTabSortOrder.value.ordinal) {
            0 -> R.string.sticky_header_sort_first_newest
            1 -> R.string.sticky_header_sort_first_oldest
            else -> throw NullPointerException()
        }
        // Tab ordinal 1 follows the same 0-newest, 1-oldest rule with its own labels. A tab
        // ordinal above 1 reaches the else branch and throws NoWhenBranchMatchedException.
        1 -> when (viewModel.secondTabSortOrder.value.ordinal) {
            0 -> R.string.sticky_header_sort_second_newest
            1 -> R.string.sticky_header_sort_second_oldest
            else -> throw NullPointerException()
        }
        else -> throw NoWhenBranchMatchedException()
    }
    SortHeader({ onSortClick() }, sortLabel)
    val dividerColor = colorResource(R.color.pager_tab_divider)
    Divider(modifier = modifier.fillMaxWidth(1f).height(2.dp), color = dividerColor)
}
