/*
 * Supplies lazy-layout items from a list held in Compose state. Replacing items or itemContent
 * makes readers of itemCount or Item see the new values.
 */
package app.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import kotlinx.collections.immutable.ImmutableList as ComicReservation2

@ExperimentalFoundationApi
class PagedItemProvider(
    initialItems: ComicReservation2<*>,
    itemContent: @Composable (Any, Int) -> Unit
) : LazyLayoutItemProvider {

    val items = mutableStateOf(initialItems)
    val itemContent = mutableStateOf(itemContent)

    override val itemCount: Int
        get() = items.value.size

    @Composable
    override fun Item(index: Int, key: Any) {
        // getOrNull makes an index past the end, such as one left over after the list shrank,
        // render nothing instead of throwing.
        items.value.getOrNull(index)?.let { item ->
            itemContent.value.invoke(item, index)
        }
    }
}
