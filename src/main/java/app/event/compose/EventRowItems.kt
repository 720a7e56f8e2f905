package app.event.compose

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.pager.ComicReservationItem
import app.pager.ListItemContent

fun LazyListScope.EventRowItems(
    events: TrackedList,
    onItemClick: (String) -> Unit
) {
    // No key is given, so items are identified by their position.
    items(
        count = events.size,
        key = null,
        contentType = ListItemContent(events, 9),
    ) { index ->
        ComicReservationItem(events, onItemClick, index)
    }
}
