/*
 * Shows a scrolling list of comics with a sort header above it, fed by LiveData from
 * TitleDetailViewModel. The counts, sort order and hidden flag go to SortHeader. The comics go to
 * a LazyColumn whose scroll state is shared with an overlaid LazyListIndicator. Every click is
 * passed up through the caller's callbacks. The only state held here is the remembered scroll
 * position. Only the header is drawn until comicList emits a value.
 */
package app.comic.list

import app.ui.compose.LazyListIndicator
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail
import kotlin.math.max
import app.comic.SortOrder
import app.viewmodel.TitleDetailViewModel

@Composable
fun ComicListScreen(
    viewModel: TitleDetailViewModel,
    comicId: Int,
    onClickSort: (SortOrder) -> Unit,
    onClickEvdaNor: () -> Unit,
    onClickComicDetail: (ComicDetail) -> Unit,
    onClickTrialReading: (ComicDetail) -> Unit,
    onClickComicLaunchViewer: (ComicDetail) -> Unit,
    onClickReservationButton: (ComicDetail) -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState without an initial value gives null until each LiveData emits, which is why
    // every value below is nullable and defaulted where used.
    val comicStatusList by viewModel.comicStatusList.observeAsState()
    val comicList by viewModel.comicList.observeAsState()
    val sortOrder by viewModel.sortOrder.observeAsState()
    val comicFavoriteMap by viewModel.comicFavoriteMap.observeAsState()
    val isEvdaNorHidden by viewModel.isEvdaNorHidden.observeAsState()

    Column(modifier = modifier.fillMaxSize().background(colorResource(R.color.base_white), RectangleShape)) {
        // Before data arrives the header shows a count of 0, ASC highlighted and the bulk button
        // visible.
        SortHeader(
            count = comicList?.size ?: 0,
            sortOrder = sortOrder ?: SortOrder.ASC,
            isEvdaNorHidden = isEvdaNorHidden ?: false,
            onClickSort = onClickSort,
            onClickEvdaNor = onClickEvdaNor
        )
        Divider()
        // weight(1f) gives the list whatever height is left under the header and divider, so it
        // scrolls inside that area.
        Box(modifier = Modifier.weight(1f)) {
            // Copied to a local val so the null check can smart-cast; a delegated property cannot
            // be smart-cast.
            val comics = comicList
            if (comics != null) {
                // Comics are held in ascending order; any other order shows them reversed.
                val sortedComics = if ((sortOrder ?: SortOrder.ASC) != SortOrder.ASC) comics.reversed() else comics
                // Start scrolled to the given comic, or at the top if it is not in the list.
                val initialIndex = sortedComics.indexOfFirst { it.comicId == comicId }
                // indexOfFirst returns -1 for a missing id, clamped to 0. For example, with ten
                // comics in DESC order, the comic at ascending position 2 is at index 7. The
                // initial index is only used on first composition, so later changes to comicId or
                // order do not rescroll.
                val listState = rememberLazyListState(max(initialIndex, 0))
                // The bottom padding leaves 62dp of empty space after the last item.
                LazyColumn(state = listState, contentPadding = PaddingValues(bottom = 62.dp)) {
                    // Each item receives the whole status list and favorite map, which may still
                    // be null.
                    items(sortedComics) { comic ->
                        ComicListItem(
                            comic = comic,
                            comicStatusList = comicStatusList,
                            comicFavoriteMap = comicFavoriteMap,
                            onClickComicDetail = onClickComicDetail,
                            onClickTrialReading = onClickTrialReading,
                            onClickComicLaunchViewer = onClickComicLaunchViewer,
                            onClickReservationButton = onClickReservationButton
                        )
                    }
                }
                // Drawn after the LazyColumn in the same Box, so it sits on top and follows the
                // same listState.
                LazyListIndicator(listState)
            }
        }
    }
}
