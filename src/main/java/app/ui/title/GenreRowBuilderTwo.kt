/*
 * Fills a LazyListScope with one item per reservation, with no keys. It gives ListItemMapper as
 * the content-type function and draws each index through a LazyItemContent built with 3.
 */
package app.ui.title

import androidx.compose.foundation.lazy.LazyListScope
import app.home.titles.LazyItemContent
import app.pager.ListItemMapper
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.collection.ComicReservation2

class GenreRowBuilderTwo(
    val items: TrackedList<ComicReservation2>,
    val itemContent: (ComicReservation2) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // This is built once per invoke, outside the item lambda, so every index shares one
        // instance.
        val content = LazyItemContent(items, itemContent, 3)
        scope.items(
            items.size,
            null,
            ListItemMapper(
                items,
                14
            )
        ) { index ->
            content(this, index)
        }
    }
}
