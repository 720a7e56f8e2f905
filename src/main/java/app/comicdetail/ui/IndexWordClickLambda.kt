package app.comicdetail.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.data.history.ShelfSettings
import app.data.history.TitleListCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A group selector's tap (kind 0 of PagerActionTask, moved here so the index screen does not pull
 * in the other kinds): scrolls the list to the group's header and hands the group's label to
 * callback.
 */
class IndexWordClickLambda(
    private val items: TrackedList<ShelfSettings>,
    private val scope: CoroutineScope,
    private val callback: (Int) -> Unit,
    private val pageIndex: Int,
    private val listState: LazyListState
) : () -> Unit {

    override fun invoke() {
        // Position of the first header entry of this page in the whole list
        val index = items.indexOfFirst { it.viewType == 1 && it.alphabetOrder == pageIndex }.takeIf { it != -1 } ?: 0
        // The scroll is launched, not awaited, so the callback below runs without waiting
        // for it to finish.
        scope.launch { ScrollToIndexJob(listState, index).run() }
        callback.invoke(TitleListCategory.values()[pageIndex - 1].labelResId)
    }
}
