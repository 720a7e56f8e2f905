/*
 * Adds one grid item per event, giving EventGridItem the whole list, the callback and the index,
 * so an empty list adds nothing.
 */
package app.event.compose

import androidx.compose.foundation.lazy.grid.LazyGridScope
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.home.EventGridItem
import com.calvotor.mage2.generated.model.EventInfo

fun LazyGridScope.EventGridItems(
    events: TrackedList<EventInfo>,
    itemContent: (EventInfo, Int) -> Unit
) {
    items(events.size) { index ->
        EventGridItem(events, itemContent, index)
    }
}
