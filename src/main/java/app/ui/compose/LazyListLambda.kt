/*
 * Replays one of two list-watching effects with the same list state and callback. Kind 0 runs
 * AppUtils.LoadMoreEffect and any other kind runs ObserveListScrollState. The stored changed mask
 * goes through updateChangedFlags with its lowest bit set.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.jalrinia.AppUtils
import app.pager.ActionLambda
import app.util4.ObserveListScrollState

// Recompose callback for the list state effects; kind selects the effect
internal class LazyListLambda(
    private val listState: LazyListState,
    private val onLoadMore: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Any non-zero kind requires onLoadMore to be an ActionLambda, otherwise the cast throws
        // ClassCastException.
        when (kind) {
            0 -> AppUtils.LoadMoreEffect(
                listState,
                onLoadMore,
                composer,
                updateChangedFlags(changed or 1)
            )
            else -> ObserveListScrollState(
                listState,
                onLoadMore as ActionLambda,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
