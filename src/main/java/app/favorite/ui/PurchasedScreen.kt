/*
 * Builds the purchased-items screen: a sort button whose label and icon come from the view model's
 * sort state, a divider, the title and episode list, and then a scroll indicator. A single
 * remembered LazyListState is shared by the list, the indicator and a derived end-of-list flag.
 * When that flag becomes true, a LaunchedEffect calls onLoadMorePurchased.
 */
package app.favorite.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.R
import kotlinx.collections.immutable.toImmutableList
import app.data.history.DownloadSortOrder
import app.viewmodel2.PagingStateViewModel
import app.ui.compose.LazyListIndicator
import app.ui.toolbar.SortButton
import mapping.MovieStateMapper

/**
 * 구매 탭 컨텐츠 (Purchased 항목)
 */
object PurchasedScreen {

    @Composable
    fun content(
        viewModel: PagingStateViewModel,
        hasError: Boolean,
        onClickPurchasedSort: () -> Unit,
        onClickPurchasedItem: (Any?, Any?) -> Unit,
        onLoadMorePurchased: () -> Unit,
        onRefresh: () -> Unit,
        modifier: Modifier
    ) {
        // It is remembered across recompositions so that the list, the indicator and the load-more
        // check all see the same scroll position.
        val listState = rememberLazyListState()

        // In free mode the label is the DownloadSortOrder entry at sortOrder's ordinal. Otherwise
        // MovieStateMapper maps the page to a code from 1 to 5 that picks a string, and any other
        // code throws.
        val sortLabel = if (viewModel.isFree) DownloadSortOrder.values()[viewModel.sortOrder.ordinal].titleResId
            else when(MovieStateMapper.values(5)[MovieStateMapper.ordinal(viewModel.page)]) {
                1 -> R.string.download_sort_read_recent
                2 -> R.string.download_sort_latest_episode
                3 -> R.string.download_sort_expiry_earliest
                4 -> R.string.download_sort_expiry_latest
                5 -> R.string.download_sort_recent_downloads
                else -> throw NoWhenBranchMatchedException()
            }
        // In free mode the icon is always ic_filter. Otherwise codes 1 to 3 show the active filter
        // icon, and codes 4 and 5 show the plain one.
        val sortIconResId = if (viewModel.isFree) {
            DownloadSortOrder.values()[viewModel.sortOrder.ordinal]
            R.drawable.ic_filter
        } else {
            when(MovieStateMapper.values(5)[MovieStateMapper.ordinal(viewModel.page)]) {
                1,2,3 -> R.drawable.ic_filter_active
                4,5 -> R.drawable.ic_filter
                else -> throw NoWhenBranchMatchedException()
            }
        }
        Column(modifier = modifier.fillMaxSize().background(colorResource(R.color.base_white))) {
            SortButton.SortOption(
                onClickPurchasedSort,
                sortLabel,
                sortIconResId,
                Modifier
            )
            Divider(modifier = Modifier.height(2.dp), color = colorResource(R.color.pager_tab_divider))

            // comicList and episodeList are converted with toImmutableList before being passed,
            // while hasError and the isRefreshing value go through unchanged.
            TelteRaList.showTitleList(
                listState,
                viewModel.comicList.value.toImmutableList(),
                viewModel.episodeList.value.toImmutableList(),
                hasError,
                viewModel.isRefreshing.value,
                onClickPurchasedItem,
                onRefresh,
                Modifier
            )
        }

        // 스크롤 위치에 따라 Indicator 표시
        LazyListIndicator(listState = listState)

        // 스크롤 감지하여 추가 데이터 로딩
        val shouldLoadMore by remember { derivedStateOf { listState.reachedEnd(1) } }
        // The effect is keyed on the flag, so it restarts only when the flag flips. Load-more
        // fires on the first composition if the flag is already true, and again on each
        // false-to-true change, not on every recomposition at the end.
        LaunchedEffect(shouldLoadMore) {
            if (shouldLoadMore) onLoadMorePurchased()
        }
    }
}
