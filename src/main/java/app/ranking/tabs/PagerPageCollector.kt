/*
 * Launched once per pager page, it turns pager reading kind 0 into a snapshot flow and collects
 * each value with a ViewerButton built from the page, the callback, the tab and the shared
 * selected page holder.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.snapshotFlow
import com.calvotor.mage2.generated.model.RankingTab
import kotlinx.coroutines.CoroutineScope

internal class PagerPageCollector(
    private val pagerState: PagerState,
    private val page: Int,
    private val onPageChanged: ((Int) -> Unit)?,
    private val tab: RankingTab,
    private val selectedPage: MutableIntState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(PagerStateReader(pagerState, 0)).collect(
            ViewerButton(page, onPageChanged, tab, selectedPage)
        )
    }
}
