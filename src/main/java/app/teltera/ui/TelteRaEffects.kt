package app.teltera.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import app.viewmodel2.ComicListViewModel

/**
 * Run when the page's tab changes: brings the list back to where the chosen tab was left
 * (TelteRaTabCallback keeps the first visible row and its offset of the tab being left).
 */
internal suspend fun ComicDetailUiState(viewModel: ComicListViewModel, listState: LazyListState) {
    when (viewModel.pageCounter.intValue) {
        0 -> listState.scrollToItem(viewModel.totalLastPage, viewModel.totalMaxPage)
        1 -> listState.scrollToItem(viewModel.bunkoLastPage, viewModel.bunkoMaxPage)
    }
}

/**
 * Asks for the next page once the list shows one of its last three rows; again only after the
 * list has grown.
 */
@Composable
internal fun LoadMoreEffect(listState: LazyListState, onReachEnd: () -> Any?) {
    val nearEnd by remember(listState) {
        derivedStateOf {
            val info = listState.layoutInfo
            val last = info.visibleItemsInfo.lastOrNull()?.index ?: -1
            info.totalItemsCount > 0 && last >= info.totalItemsCount - 3
        }
    }
    LaunchedEffect(nearEnd, listState.layoutInfo.totalItemsCount) {
        if (nearEnd) onReachEnd()
    }
}
