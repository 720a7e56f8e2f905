/*
 * A click action that sends the ranking id of the tab on the pager's current page to the callback.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import kotlinx.collections.immutable.ImmutableList as TrackedList
import com.calvotor.mage2.generated.model.RankingTab

internal class RankingTabSelectAction(
    private val tabs: TrackedList<RankingTab>,
    private val pagerState: PagerState,
    private val onTabSelected: ((Int) -> Unit)?,
    private val kind: Int
) : () -> Unit {
    /**
     * Nothing happens when the callback is null; the tab list must cover the current page.
     */
    override fun invoke() {
        // Every kind reports the ranking id of the current page.
        when (kind) {
            else -> onTabSelected?.invoke(tabs[pagerState.currentPage].rankingId)
        }
    }
}
