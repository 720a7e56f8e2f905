/*
 * When animate is true, jumps listState to item 0, offset 0, then calls onScrolled.
 */
package app.home.titles

import androidx.compose.foundation.lazy.LazyListState

suspend fun ScrollToStartEffect(animate: Boolean, listState: LazyListState, onScrolled: () -> Unit) {

    if (animate) {
        listState.scrollToItem(0, 0)
        onScrolled()
    }
}
