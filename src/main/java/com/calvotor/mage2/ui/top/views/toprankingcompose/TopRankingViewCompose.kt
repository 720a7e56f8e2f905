/*
 * A Compose-backed view that shows a paged ranking of titles for a host fragment. setUp must run
 * before the first composition, because it stores the fragment and creates the lateinit view model
 * that Content reads. Content observes the rankings, scrolls the pager to page 0 once data first
 * arrives, and forwards clicks to the nullable callback properties.
 */
package com.calvotor.mage2.ui.top.views.toprankingcompose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.calvotor.mage2.generated.model.Title
import ed.TopFragment
import fd.FragmentAwareView
import id.TopRankingPager
import kotlinx.coroutines.flow.collectLatest
import yd.RankingTabViewModel

@OptIn(ExperimentalFoundationApi::class)
class TopRankingViewCompose @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0,
) : AbstractComposeView(context, attrs, 0), FragmentAwareView {
    /**
     * ViewModelProvider scopes this to the fragment, so repeat setUp calls with the same fragment
     * get the same instance.
     */
    private lateinit var rankingTabViewModel: RankingTabViewModel
    /**
     * A plain field rather than Compose state, so setting it never triggers recomposition; it only
     * gates the one-time initial scroll.
     */
    private var scrolled = false
    private var fragment: Fragment? = null
    var onRankingButtonClick: ((Int) -> Unit)? = null
    var onItemClick: ((Title) -> Unit)? = null
    var onRankingTabClick: ((Int) -> Unit)? = null

    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
        rankingTabViewModel = ViewModelProvider(fragment, RankingTabViewModel.Factory())
            .get(RankingTabViewModel::class.java)
        rankingTabViewModel.refresh(false)
    }

    override fun onDestroy() {

    }

    @Composable
    override fun Content() {
        val pagerState = rememberPagerState()
        // Holds null until the LiveData emits, which keeps the pager from rendering.
        val rankings = rankingTabViewModel.rankings.observeAsState()

        // ページ変更時のイベントをハンドリング
        LaunchedEffect(Unit) {
            snapshotFlow { pagerState.currentPage }.collectLatest { page ->
                if (scrolled) {
                    // The host fragment must be a TopFragment
                    fragment as TopFragment
                    pagerState.currentPage
                }
            }
        }
        if (rankings.value != null) {
            LaunchedEffect(!scrolled) {
                // Guards against a second scroll if the effect restarts after the flag was set.
                if (scrolled) return@LaunchedEffect
                // The host fragment must be a TopFragment
                fragment as TopFragment
                pagerState.scrollToPage(0)
                scrolled = true
            }
        }
        val rf = fragment
        val titles = rankings.value?.toList()
        // Nothing is shown until both the data has loaded and setUp has supplied a fragment.
        if (titles == null || rf == null) {
            return
        }
        TopRankingPager(
            pagerState = pagerState,
            titles = titles,
            fragment = rf,
            onItemClick = {
                onItemClick?.invoke(it)
            },
            onRankingButtonClick = onRankingButtonClick,
            onTabClick = onRankingTabClick)
    }
}
