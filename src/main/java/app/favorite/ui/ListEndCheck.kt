package app.favorite.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * Whether the list has scrolled to within [buffer] items of its end, e.g. with 20 items and a
 * buffer of 1, true once item 19 is in view. An empty list gives false.
 */
fun LazyListState.reachedEnd(buffer: Int): Boolean {
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull() ?: return false
    return lastVisible.index >= layoutInfo.totalItemsCount - buffer
}
