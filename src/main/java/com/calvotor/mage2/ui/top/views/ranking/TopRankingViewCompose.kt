/*
 * Hosts a Compose tab bar inside a classic view. It observes the ranking tab list from
 * topRankingTabViewModel, builds a pager sized to that list, and passes the tab labels, the
 * per-tab list view models and the click callbacks to renderTopTabBar. The host must assign
 * topRankingTabViewModel and topTabItemViewModelList before the view composes, because Content
 * reads both directly. The two effects share initialEffectDone: once the pager settles on any page
 * other than 0, the reset to page 0 no longer runs.
 */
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
import androidx.lifecycle.LiveData

import app.top.banner.SetupableView
import kotlinx.collections.immutable.toPersistentList
import app.ranking.tabs.renderTopTabBar
import com.calvotor.mage2.generated.model.RankingTab
import com.calvotor.mage2.generated.model.Title
import app.viewmodel.PagedListViewModel
import app.viewmodel.PurchaseViewModel

class TopRankingViewCompose @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AbstractComposeView(context, attrs), SetupableView {


    @Composable
    override fun Content() {
        // The cast assumes result emits a list of RankingTab or null; any other content fails only
        // later, when elements are read.
        @Suppress("UNCHECKED_CAST")
        val result = (topRankingTabViewModel.result as LiveData<List<RankingTab>?>).observeAsState()
        // The lambda reads result.value on every call, so the pager's count follows new data
        // without rebuilding the pager state; a null list counts as 0 pages.
        val pageCount = remember(result) { { result.value?.size ?: 0 } }
        val pagerState = rememberPagerState(pageCount = pageCount)
        LaunchedEffect(Unit) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                if (page != 0) initialEffectDone = true
            }
        }
        if (result.value != null) {
            // While initialEffectDone is false, this scrolls to page 0 after data arrives; once
            // the user has reached another page, the key changes and the rerun does nothing.
            LaunchedEffect(!initialEffectDone) {
                if (!initialEffectDone) pagerState.scrollToPage(0)
            }
        }
        result.value
            ?.map { it.text }?.toPersistentList()
            ?.let {
                // The bar is drawn only for a non-null list, with each RankingTab's text as a tab
                // label; switchLambda casts its argument to Title.
                renderTopTabBar(
                    pagerState = pagerState,
                    viewModel = it,
                    topTabItemViewModelList = topTabItemViewModelList.toPersistentList(),
                    switchLambda = { onItemClick?.invoke(it as Title) },
                    onTabClick = { page -> onRankingButtonClick?.invoke(page) },
                    onTabSelected = { page -> onRankingTabClick?.invoke(page) }
                )
            }
    }

    //region SetUp
    private var fragment: Fragment? = null
    /**
     * The stored fragment is not read by Content.
     */
    override fun setUp(fragment: Fragment) {
        this.fragment = fragment
    }
    //endregion

    var onItemClick:Function1<@ParameterName(name = "itemWithType") Title, Unit>? = null

    lateinit var topRankingTabViewModel :PurchaseViewModel
    lateinit var topTabItemViewModelList : List<PagedListViewModel>
    /**
     * This is a plain field rather than Compose state, so changing it never triggers a
     * recomposition by itself.
     */
    private var initialEffectDone = false
    var onRankingButtonClick : ((rankingData: Int)-> Unit)? =null
    var onRankingTabClick: ((rankingData: Int) -> Unit)? = null
}
