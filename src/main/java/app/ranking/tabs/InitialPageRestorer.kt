/*
 * Scrolls the pager to the page index saved in the fragment's view model, then marks the view so
 * later page changes are written back.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import com.calvotor.mage2.ui.top.fragments.TopFragment
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose

class InitialPageRestorer(
    val view: TopRankingViewCompose,
    val pagerState: PagerState
) {

    suspend fun restore() {
        val view = view
        val fragment = view.fragment
        pagerState.scrollToPage(
            (fragment as TopFragment).viewModel.pageIndex
        )
        // The flag is set only after scrollToPage returns, so PagerSyncCollector ignores the
        // restore's own page changes.
        view.initialEffectDone = true
    }
}
