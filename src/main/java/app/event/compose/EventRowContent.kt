/*
 * Shows comic reservations as a horizontally scrolling row that fills the available width on a
 * tinted background, with 16 dp padding and 12 dp gaps, and adds its items through EventRowItems.
 */
package app.event.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicReservation

@Composable
fun EventRowContent(
    modifier: Modifier,
    events: TrackedList<ComicReservation>,
    onItemClick: (ComicReservation) -> Unit
) {
    // The caller's modifier comes first, then wrapped height, full width and the background; the
    // scroll position comes from rememberLazyListState, so it is kept across recomposition.
    LazyRow(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(R.color.linkcolor), RectangleShape),
        state = rememberLazyListState(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // With an empty list no items are added, which leaves only the padded background.
        EventRowItems(events, onItemClick)
    }
}
