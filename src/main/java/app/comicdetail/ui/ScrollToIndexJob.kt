/*
 * Suspends the caller while the list jumps, without animating, to index at offset 0.
 */
package app.comicdetail.ui

import androidx.compose.foundation.lazy.LazyListState

class ScrollToIndexJob(
    private val lazyState: LazyListState,
    private val index: Int,
) {
    suspend fun run() {
        lazyState.scrollToItem(index, 0)
    }
}
