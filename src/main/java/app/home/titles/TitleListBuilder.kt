package app.home.titles

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import app.collection.TrackedList
import app.pager.ListItemContent
import app.pager.ListItemMapper
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

class TitleListBuilder(val items: TrackedList<Title>, val onItemClick: (Title) -> Unit, val mode: Int, val kind: Int) : Lambda<Unit>(1),
    Function1<LazyListScope, Unit> {

    /**
     * Fills the lazy list. Items carry no key, so each row is identified by its position, and the
     * row count is items.size at the moment this runs.
     */
    override fun invoke(scope: LazyListScope) {

        when (kind) {
            0 -> {
                // Kind 0 places three fixed headers ahead of the titles. Index 0 passed to the row
                // content is still items[0].
                scope.b(null, null, TitleListHeaders.top)
                scope.b(null, null, TitleListHeaders.middle)
                scope.b(null, null, TitleListHeaders.bottom)

                // mode is passed in here, but this LazyItemContent constructor fixes kind 0.
                scope.items(items.size, null, ListItemMapper(items, 4), ComposableLambdaImpl(-632812321, LazyItemContent(mode, onItemClick, items), true))
            }

            1 -> {
                scope.items(items.size, null, ListItemMapper(items, 5), ComposableLambdaImpl(-632812321, ListItemContent(items, onItemClick, mode, 2), true))
            }

            else -> {
                scope.items(items.size, null, ListItemMapper(items, 20), ComposableLambdaImpl(-632812321, ListItemContent(items, onItemClick, mode, 6), true))
            }
        }
    }
}
