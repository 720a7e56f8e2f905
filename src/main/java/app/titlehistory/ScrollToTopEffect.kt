/*
 * Jumps the list to its first item at once, without animating.
 */
package app.titlehistory

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToTopEffect(lazyListState: LazyListState) {
	lazyListState.scrollToItem(0)
}
