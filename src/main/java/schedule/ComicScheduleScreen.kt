/*
 * Turns the view model's observed results into a three-column grid of ComicScheduleItem cells, or
 * into an empty-state message when there is nothing to show. ComicScheduleScreen reads the
 * LiveData and converts it to an immutable list; ComicScheduleList lays it out and asks for more
 * data through onLoadMore when the end of the grid is composed. Taps and load requests both leave
 * through callbacks, so the composables here only read from the view model.
 */
package schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.calvotor.mage2.R
import kotlinx.collections.immutable.ImmutableList as StableList
import kotlinx.collections.immutable.toPersistentList as toPersistentListOrBuild
import app.ui.compose.LazyGridIndicator as GridScrollHandler
import app.ui.compose.StyledText
import app.viewmodel.BaseDateViewModel
import com.calvotor.mage2.generated.model.ComicReservation

@Composable
fun ComicScheduleScreen(
    viewModel: BaseDateViewModel,
    onClickItem: (ComicReservation) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState recomposes this whenever results changes, and the conversion gives the list
    // parameter an immutable list type.
    ComicScheduleList(viewModel.results.observeAsState().value?.toPersistentListOrBuild(), onClickItem, onLoadMore, modifier)
}

@Composable
fun ComicScheduleList(
    comics: StableList<ComicReservation>?,
    onClickItem: (ComicReservation) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A null list, as before any value arrives, and an empty list both fall through to the
    // empty-state text.
    if (comics != null && !comics.isEmpty()) {
        val state = rememberLazyGridState()
        // Three columns share the width left after 16dp side padding and two 16dp gaps, e.g. a
        // 360dp-wide grid gives each cell about 98.7dp; the bottom padding is 62dp instead of
        // 16dp.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = modifier.background(colorResource(R.color.base_white), RectangleShape),
            state = state,
            contentPadding = PaddingValues(16.dp, 16.dp, 16.dp, 62.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            items(comics) { comicReservation ->
                ComicScheduleItem(comicReservation, onClickItem)
            }
            // Trailing item: reaching the end of the grid requests more entries
            item {
                // Keyed on Unit, the effect runs once each time this trailing cell enters
                // composition: at first display if the whole list fits on screen, and again if the
                // cell scrolls out and back in. It does not repeat while the cell stays composed.
                LaunchedEffect(Unit) {
                    onLoadMore()
                }
            }
        }
        // The handler gets the same state object as the grid, so it sees the grid's current scroll
        // position.
        GridScrollHandler(state)
    } else {
        StyledText(
            text = stringResource(R.string.comic_schedule_empty),
            modifier = Modifier.padding(top = 48.dp),
            color = colorResource(R.color.secondary_text),
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center
        )
    }
}
