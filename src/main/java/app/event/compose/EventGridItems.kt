package app.event.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.home.EventGridItem
import app.pager.ListItemContent
import com.calvotor.mage2.generated.model.EventInfo

fun LazyGridScope.EventGridItems(
    events: TrackedList,
    itemContent: (EventInfo, Int) -> Unit
) {
    // Keys and spans are null, so items are tracked by position and each takes one cell.
    items(events.size, null, null, ListItemContent(events, 8)) { index ->
        EventGridItem(events, itemContent, index)
    }
}
