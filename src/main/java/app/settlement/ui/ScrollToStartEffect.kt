/*
 * Jumps the list to index 2 at once, with no animation, and must run inside a coroutine.
 */
package app.settlement.ui

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToStartEffect(
	listState: LazyListState
) {
	listState.scrollToItem(2)
}
