@file:OptIn(ExperimentalFoundationApi::class)

package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState

// Moves the pager to the page and brings the list back to its first item.
suspend fun scrollToPage(pagerState: PagerState, pageIndex: Int, lazyListState: LazyListState) {
    // Both calls suspend, so the list returns to its top only after the pager has reached the
    // page.
    pagerState.scrollToPage(pageIndex)
    lazyListState.scrollToItem(0, 0)
}
