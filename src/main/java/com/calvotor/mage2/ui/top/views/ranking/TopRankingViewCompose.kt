package com.calvotor.mage2.ui.top.views.ranking

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.AbstractComposeView
import androidx.fragment.app.Fragment

import app.top.banner.SetupableView
import collections.toPersistentListOrBuild
import app.ranking.tabs.TopTabComposables
import app.viewmodel.PagedListViewModel
import app.viewmodel.PurchaseViewModel

class TopRankingViewCompose @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs), SetupableView {


    @Composable
    override fun Content() {
        val result = topRankingTabViewModel.result.observeAsState()
        // Read lazily so the pager's page count follows the latest list; it is 0 while no result
        // has arrived.
        val pageCount = remember(result) { { result.value?.size ?: 0 } }
        val pagerState = rememberPagerState(pageCount = pageCount)
        // Once the pager is seen on any page other than 0, the reset below stops.
        LaunchedEffect(Unit) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                if (page != 0) initialEffectDone = true
            }
        }
        if (result.value != null) {
            // This is a plain field, not Compose state, so the key only changes when something
            // else recomposes. Until then the pager returns to page 0 once data is present.
            LaunchedEffect(!initialEffectDone) {
                if (!initialEffectDone) pagerState.scrollToPage(0)
            }
        }
        result.value
            ?.toPersistentListOrBuild()
            ?.let {
                TopTabComposables.renderTopTabBar(
                    pagerState = pagerState,
                    rankingUrlList = it,
                    topTabItemViewModelList = topTabItemViewModelList.toPersistentListOrBuild(),
                    onItemClickCompose = { onItemClick?.invoke(it) },
                    onRankingButtonClick = onRankingButtonClick,
                    onRankingTabClick = onRankingTabClick,
                    null
                )
            }
    }

    //region SetUp
    private var fragment: Fragment? = null
    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
    }
    //endregion

    var onItemClick:Function1<@ParameterName(name = "itemWithType") ItemWithType, Unit>? = null

    /**
     * Both must be assigned before Content first composes. Otherwise reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var topRankingTabViewModel :PurchaseViewModel
    lateinit var topTabItemViewModelList : List<PagedListViewModel>
    private var initialEffectDone = false
    var onRankingButtonClick : ((rankingData: RankingData)-> Unit)? =null
    var onRankingTabClick: ((rankingData: RankingData) -> Unit)? = null
}
