package app.comicdetail.ui

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.data.history.ShelfSettings
import com.calvotor.mage2.generated.model.Title
import mapping.MovieStateMapper

/**
 * Kind 0 of ListContentBuilder (shelf rows built from ShelfSettings), moved here so the index
 * screen does not pull in kind 1: a header row per viewType 1 entry, a title row per viewType 2
 * entry, then the footer.
 */
class ShelfListContent(
    private val shelves: TrackedList<ShelfSettings>,
    private val listener: (Int) -> Unit,
    private val titles: TrackedList<Title>,
    private val onClickItem: (Int) -> Unit
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        shelves.forEach { item ->
            when (MovieStateMapper.ordinal(item.viewType)) {
                0 -> {
                    scope.item {
                        HeaderItemContent(listener, item)(this)
                    }
                }
                1 -> {
                    scope.item {
                        TitleItemContent(titles, onClickItem, listener, item)(this)
                    }
                }

            }
        }
        // The footer is added after all shelf rows, so it is always the last item, even when
        // shelves is empty.
        scope.item {
            LazySpacerItem()
        }
    }
}
