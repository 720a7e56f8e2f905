package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState

/**
 * The scroll-to-top button's action (ScrollToTopLambda kind 0): back to the first item, animated
 * when [animated] is set, otherwise at once.
 */
suspend fun ScrollListToTop(animated: Boolean, listState: LazyListState) {
    if (animated) listState.animateScrollToItem(0) else listState.scrollToItem(0)
}
