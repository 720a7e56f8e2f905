/*
 * Shows the favorites list inside a pull-to-refresh box. ComicListContentBuilder fills the lazy
 * column from the view model and receives the click and load-more callbacks. A pull gesture calls
 * onRefresh, and the view model's processing flag drives the spinner. shouldScrollToTop works as a
 * one-shot request: it is read here and reset to false once the scroll is done.
 */
package app.comic.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.LazyListIndicator
import app.viewmodel.FavoriteViewModel
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FavoriteList(
    favoriteViewModel: FavoriteViewModel,
    lazyListState: LazyListState,
    onRefresh: () -> Unit,
    onClickItem: (Title) -> Unit,
    onClickSupport: (Title) -> Unit,
    onClickMenu: (Title, FavoriteTitle) -> Unit,
    onLoadMoreFavorite: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Scroll back to the top when the view model requests it
    if (favoriteViewModel.shouldScrollToTop.value) {
        // LaunchedEffect(Unit) starts when this branch enters composition. Resetting the flag
        // after scrollToItem finishes removes the branch on the next recomposition, so a later
        // true value starts a new effect and scrolls again.
        LaunchedEffect(Unit) {
            lazyListState.scrollToItem(0)
            favoriteViewModel.shouldScrollToTop.value = false
        }
    }
    val isRefreshing = favoriteViewModel.processing.value
    // The state is re-keyed with the current processing value on every recomposition, so the
    // spinner follows the view model rather than the gesture alone.
    val state = rememberPullRefreshState(isRefreshing, onRefresh)

    Box(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(state)
    ) {
        LazyColumn(
            state = lazyListState,
            contentPadding = PaddingValues(bottom = 62.dp),
            modifier = Modifier.fillMaxSize()
        ) {
            ComicListContentBuilder(
                viewModel = favoriteViewModel,
                onClickItem = onClickItem,
                onClickSupport = onClickSupport,
                onClickMenu = onClickMenu,
                onLoadMoreFavorite = onLoadMoreFavorite
            )
        }
        // Declared after the list in the same Box, so it is drawn over the list's top edge.
        PullRefreshIndicator(
            refreshing = favoriteViewModel.processing.value,
            state = state,
            modifier = Modifier.align(Alignment.TopCenter)
        )

        // It is last in the Box, so it is drawn above both the list and the refresh indicator.
        LazyListIndicator(lazyListState)
    }
}
