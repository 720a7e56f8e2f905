package app.comic.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Lambda
import app.pager.ListItemMapper
import app.viewmodel.FavoriteViewModel

class ComicListContentBuilder(
    val uiState: FavoriteViewModel,
    val onItemClick: Function1<Any, Unit>,
    val onHeaderClick: Function1<Any, Unit>,
    val itemContent: Function2<Any, Any, Unit>,
    val changedFlags: Int,
    val footerContent: Function0<Unit>
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {

    override fun invoke(lazyListScope: LazyListScope) {
        // An empty favorites list yields one placeholder item and no footer.
        if (uiState.favoriteTitles().isEmpty()) {
            lazyListScope.item(null, null, FavoriteListSingletons.emptyItem)
        } else {
            // favoriteTitles() is read again here; items and count both come from this second
            // call.
            val items = uiState.favoriteTitles()
            val count = items.size
            val contentType = ListItemMapper(items, 24)
            val itemLambda = FavoriteGridItemLambda(
                items, uiState, onItemClick, onHeaderClick, itemContent, changedFlags, 0
            )
            // With null keys, rows are identified by position, so inserting a favorite shifts the
            // state of the rows after it.
            lazyListScope.items(
                count,
                null,
                contentType,
                composableLambdaInstance(-632812321, true, itemLambda) as @Composable LazyItemScope.(Int) -> Unit
            )

            // footer item
            val footerLambda = ItemClickLambda(0, footerContent)
            // The footer is added only when there is at least one favorite, and always after every
            // row.
            lazyListScope.item(
                null,
                null,
                composableLambdaInstance(1742868312, true, footerLambda) as @Composable LazyItemScope.() -> Unit
            )
        }
    }
}
