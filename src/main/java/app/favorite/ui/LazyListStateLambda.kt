/*
 * A zero-argument lambda that reads one scroll value from a LazyListState, picked by kind, each
 * time it is invoked.
 */
package app.favorite.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlin.jvm.internal.Lambda

class LazyListStateLambda(
    val listState: LazyListState,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        // Kinds 0 and 2 run the same check; any kind outside 0–3 is true when the first visible
        // index plus the visible count equals the total item count.
        return when (kind) {
            0 -> listState.reachedEnd(1)
            1 -> listState.firstVisibleItemIndex
            2 -> listState.reachedEnd(1)
            3 -> listState.firstVisibleItemIndex == 0
            else -> listState.firstVisibleItemIndex + listState.layoutInfo.visibleItemsInfo.size == listState.layoutInfo.totalItemsCount
        }
    }
}
