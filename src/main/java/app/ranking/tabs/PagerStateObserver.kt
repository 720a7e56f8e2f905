/*
 * Watches the pager's current page as a flow and hands each value to PagerSyncCollector.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose
import kotlinx.coroutines.flow.collectLatest

class PagerStateObserver(val pagerState: PagerState, val view: TopRankingViewCompose) {

    suspend fun observe() {
        val flow = snapshotFlow { pagerState.currentPage }
        // collectLatest cancels a collector call still running when a newer page value arrives.
        flow.collectLatest(PagerSyncCollector(view, pagerState))
    }
}
