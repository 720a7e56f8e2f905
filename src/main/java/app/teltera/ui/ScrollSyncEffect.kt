/*
 * Restores a lazy list's scroll position from values saved in the view model.
 */
package app.teltera.ui

import androidx.compose.foundation.lazy.LazyListState
import app.viewmodel2.ComicListViewModel

internal suspend fun ScrollSyncEffect(
    viewModel: ComicListViewModel,
    listState: LazyListState
) {
    // Page 0 scrolls to index totalCount with offset maxCount, and page 1 to index lastId with
    // offset lastPage. Any other page leaves the list where it is.
    when (viewModel.pageCounter.intValue) {
        0 -> listState.scrollToItem(viewModel.totalCount, viewModel.maxCount)
        1 -> listState.scrollToItem(viewModel.lastId, viewModel.lastPage)
    }
}
