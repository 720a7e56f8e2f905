/*
 * Flow collector that writes the pager's current page back into the fragment's view model.
 */
package app.ranking.tabs

import androidx.compose.foundation.pager.PagerState
import com.calvotor.mage2.ui.top.fragments.TopFragment
import com.calvotor.mage2.ui.top.views.ranking.TopRankingViewCompose

class PagerSyncCollector(
    val view: TopRankingViewCompose,
    val pagerState: PagerState
) :
    suspend (Int) -> Unit {

    override suspend fun invoke(page: Int) {
        // Pages are dropped until InitialPageRestorer sets the flag, so the pager's starting page
        // cannot replace the saved index; the view's fragment must be a TopFragment or the cast
        // throws.
        if (view.initialEffectDone) {
            val view = view
            val fragment = view.fragment
            (fragment as TopFragment).viewModel.pageIndex =
                pagerState.currentPage
        }
    }
}
