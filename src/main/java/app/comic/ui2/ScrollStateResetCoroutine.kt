package app.comic.ui2

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import app.viewmodel.FavoriteViewModel

/**
 * Scrolls the list back to its first item, then clears the view model's scroll-to-top request.
 */
class ScrollStateResetCoroutine(
    val listState: LazyListState,
    val uiState: FavoriteViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(index = 0, scrollOffset = 0)
        // This runs only after scrollToItem returns. If the scroll is cancelled, the request stays
        // set.
        uiState.shouldScrollToTop.value = false
    }
}
