/*
 * Adds one ComicScheduleItem per reservation, each 96 dp wide and given the reservation, the click
 * callback and the secondary text color resource.
 */
package app.event.compose

import androidx.compose.foundation.lazy.LazyListScope
import com.calvotor.mage2.R
import kotlinx.collections.immutable.ImmutableList as TrackedList
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.generated.model.ComicReservation
import schedule.ComicScheduleItem

fun LazyListScope.EventRowItems(
    events: TrackedList<ComicReservation>,
    onItemClick: (ComicReservation) -> Unit
) {
    // With a null key, items are identified by position, so item state does not move with a
    // reservation when the list is reordered.
    items(
        count = events.size,
        key = null,
    ) { index ->
        ComicScheduleItem(events[index], onItemClick, Modifier.width(96.dp), R.color.secondary_text)
    }
}
