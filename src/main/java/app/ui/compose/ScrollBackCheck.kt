package app.ui.compose

import android.content.res.Resources
import android.util.TypedValue
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState

/**
 * Cases 2 (lazy list) and 3 (lazy grid) of app.magazine.ui.ActionLambda, moved here so the scroll
 * indicators do not pull in the other cases: whether the scroll-to-top button should show.
 * owner is the list or grid state, extra the stored first index and title the stored offset.
 */
class ScrollBackCheck(
    val owner: Any?,
    val extra: Any?,
    val title: Any?,
    val caseId: Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        val extraArg = this.extra
        val ownerArg = owner
        val titleArg = this.title
        when (caseId) {
            2 -> {
                // Reports whether the list moved back toward its start or its last item is in view
                val distance = 100
                val threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, distance.toFloat(), Resources.getSystem().displayMetrics).toInt()
                val state = ownerArg as LazyListState
                val result: Boolean
                // Within the first item and less than threshold pixels into it, the result is
                // always false. The stored index and offset are then left unchanged.
                if (state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset < threshold) {
                    result = false
                } else {
                    val info = state.layoutInfo.visibleItemsInfo.lastOrNull()
                    if (info != null && info.index == state.layoutInfo.totalItemsCount - 1) {
                        val viewportSize = state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset
                        val afterPadding = state.layoutInfo.afterContentPadding
                        // The last item counts as in view when it ends within distance of the content area's end.
                        val limit = viewportSize - state.layoutInfo.beforeContentPadding - afterPadding + threshold
                        val offset = info.offset
                        // This early true return skips the updates below, so the next call still
                        // compares against the older stored position.
                        if (info.size + offset <= limit) return true
                    }
                    val lastIndexState = extraArg as MutableState<Int>
                    val intValue = lastIndexState.value
                    val firstIndex = state.firstVisibleItemIndex
                    val lastOffsetState = titleArg as MutableState<Int>
                    // A change in index decides the result first, and the offset is compared only
                    // when the index is the same. For example, stored 5 and now 3 gives true.
                    // Stored 5 at offset 40 and now 5 at offset 60 gives false.
                    result = if (intValue != firstIndex) lastIndexState.value > state.firstVisibleItemIndex
                    else lastOffsetState.value > state.firstVisibleItemScrollOffset
                    // The stored position is overwritten only after the comparison has read it.
                    // Swapping the order would always compare the position with itself.
                    lastIndexState.value = state.firstVisibleItemIndex
                    lastOffsetState.value = state.firstVisibleItemScrollOffset
                }
                return result
            }
            else -> {
                // Same check as above for a lazy grid
                val distance = 100
                val threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, distance.toFloat(), Resources.getSystem().displayMetrics).toInt()
                val state = ownerArg as LazyGridState
                val result: Boolean
                if (state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset < threshold) {
                    result = false
                } else {
                    val info = state.layoutInfo.visibleItemsInfo.lastOrNull()
                    if (info != null && info.index == state.layoutInfo.totalItemsCount - 1) {
                        val viewportSize = state.layoutInfo.viewportEndOffset - state.layoutInfo.viewportStartOffset
                        val afterPadding = state.layoutInfo.afterContentPadding
                        val limit = viewportSize - state.layoutInfo.beforeContentPadding - afterPadding + threshold
                        // Grid items carry two-dimensional offsets and sizes, so only the vertical
                        // axis is tested here.
                        if (info.offset.y + info.size.height <= limit) return true
                    }
                    val lastIndexState = extraArg as MutableState<Int>
                    val intValue = lastIndexState.value
                    val firstIndex = state.firstVisibleItemIndex
                    val lastOffsetState = titleArg as MutableState<Int>
                    result = if (intValue != firstIndex) lastIndexState.value > state.firstVisibleItemIndex
                    else lastOffsetState.value > state.firstVisibleItemScrollOffset
                    lastIndexState.value = state.firstVisibleItemIndex
                    lastOffsetState.value = state.firstVisibleItemScrollOffset
                }
                return result
            }
        }
    }
}
