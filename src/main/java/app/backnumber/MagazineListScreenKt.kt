/*
 * Builds the back-number list screen. MagazineListScreen reads the items, sort order and loaded
 * flag from a ListSortViewModel and passes them to MagazineGrid. MagazineGrid places a SortHeader
 * above a three-column lazy grid of MagazineItem cells. While the list is not finished, the grid
 * ends with a LoadingFooter that is given onLoadMore. Sort and item taps are passed straight up to
 * the caller.
 */
package app.backnumber

import com.calvotor.mage2.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.data.history.SortOrder
import app.pager.LoadingFooter
import app.ui.compose.LazyGridIndicator
import app.viewmodel.ListSortViewModel
import com.calvotor.mage2.generated.model.Magazine
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * 雑誌一覧（3列グリッド）。ヘッダーは [SortHeader]
 */
@Composable
fun MagazineGrid(
    items: ImmutableList<Magazine>,
    sortOrder: SortOrder,
    onClickSort: () -> Unit,
    onClickItem: (Magazine) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier,
    finished: Boolean = false
) {
    // The state is remembered so the scroll position survives recomposition, and it is shared with
    // LazyGridIndicator below.
    val gridState = rememberLazyGridState()

    Column(
        modifier = modifier.background(colorResource(id = R.color.grayground)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SortHeader(sortType = sortOrder, onClickSort = onClickSort)
        // The side padding of 16dp × 2 plus two 24dp gaps makes 80dp, the amount MagazineItem
        // subtracts from the screen width to get three equal columns. The 62dp bottom padding
        // leaves space below the last row.
        LazyVerticalGrid(
            state = gridState,
            columns = GridCells.Fixed(3),
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 62.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            // Each magazine fills one cell, left to right, three to a row.
            items(items.toList()) { magazine ->
                MagazineItem(magazine = magazine, onClickItem = onClickItem)
            }
            // The footer is added only when there are magazines and more may follow. An empty or
            // finished list never calls onLoadMore, and the footer takes one grid cell after the last item.
            if (!items.isEmpty() && !finished) {
                // Because the footer is an ordinary item, it fills the next free cell and may
                // share a row with the last magazines.
                item {
                    LoadingFooter(onRendered = onLoadMore)
                }
            }
        }
    }
    // The indicator is emitted after the Column, as its sibling in the caller's layout, and reads
    // the same gridState.
    LazyGridIndicator(gridState)
}

/**
 * Reads the view model's values on each composition and turns them into the immutable list
 * MagazineGrid takes.
 */
@Composable
fun MagazineListScreen(
    viewModel: ListSortViewModel,
    onClickSort: () -> Unit,
    onClickItem: (Magazine) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    val items = viewModel.items.value
    val sortOrder = viewModel.sortOrder.value
    // When isLoaded is true, MagazineGrid gets finished = true, drops the footer and stops asking
    // for more pages.
    MagazineGrid(
        items = items.toImmutableList(),
        sortOrder = sortOrder,
        onClickSort = onClickSort,
        onClickItem = onClickItem,
        onLoadMore = onLoadMore,
        finished = viewModel.isLoaded
    )
}
