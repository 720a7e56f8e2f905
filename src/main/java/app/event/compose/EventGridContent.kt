/*
 * Lays out events in a horizontally scrolling grid with a fixed number of rows, a tinted
 * background and a fixed height, and fills it through EventGridItems with the click callback.
 */
package app.event.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyHorizontalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.EventInfo

@Composable
fun EventGridContent(
    modifier: Modifier,
    rows: Int,
    columns: Int,
    events: TrackedList<EventInfo>,
    onItemClick: (EventInfo, Int) -> Unit
) {
    // The columns argument sets how many rows the grid has, while rows sets its height in dp;
    // EventListComposable passes 1 or 2 for the first and 158 or 300 for the second.
    LazyHorizontalGrid(
        rows = GridCells.Fixed(columns),
        modifier = modifier.background(colorResource(R.color.linkcolor), RectangleShape).height(rows.dp),
        state = rememberLazyGridState(),
        contentPadding = PaddingValues(16.dp),
        reverseLayout = false,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        EventGridItems(events, onItemClick)
    }
}
