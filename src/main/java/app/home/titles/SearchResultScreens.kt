/*
 * Search results screen built with Compose: SearchResultScreen shows sort options above either the
 * result list or the recommendation list, and overlays a scroll indicator. A single LazyListState
 * is created there and passed to whichever list is shown and to the indicator, so they follow the
 * same scroll position. ResultList asks the caller for more items when its last row comes into
 * view. A scroll-to-top request scrolls the list to the first item, then reports completion
 * through a callback.
 */
package app.home.titles

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.common.SortType
import app.ui.compose.LazyListIndicator
import com.calvotor.mage2.generated.model.Title

@Composable
fun RecommendList(listState: LazyListState, recommendList: TrackedList<Title>, onClickRecommendTitle: (Any?) -> Unit) {
    LazyColumn(state = listState, contentPadding = PaddingValues(bottom = 62.dp)) {
        TitleListBuilder(recommendList, onClickRecommendTitle, 0, 1)(this)
    }
}

@Composable
fun ResultList(
    listState: LazyListState, resultList: TrackedList<Title>,
    onClickResultTitle: (Any?) -> Unit, onLoadMore: () -> Unit
) {
    LazyColumn(state = listState, contentPadding = PaddingValues(bottom = 62.dp)) {
        TitleListBuilder(resultList, onClickResultTitle, 0, 2)(this)
    }
    // True once the last item of the list has been scrolled into view.
    val reachedBottom by remember {
        // derivedStateOf makes readers update only when this Boolean flips, not on every scroll
        // frame.
        derivedStateOf {
            val layoutInfo = listState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
            // With 20 items and the last visible index at 19, this is true; an empty list has no
            // visible items, so it stays false and never triggers loading.
            lastVisible != null && lastVisible.index >= layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the flag, so onLoadMore runs once each time the bottom is reached; it runs again
    // only after the flag goes false, for example when appended items push the last row out of
    // view.
    LaunchedEffect(reachedBottom) { if (reachedBottom) onLoadMore() }
}

@Composable
fun SearchResultScreen(
    resultList: TrackedList<Title>, recommendList: TrackedList<Title>,
    sortType: SortType, showRecommend: Boolean, scrollToTopOnComplete: Boolean,
    onClickSort: (SortType) -> Unit, onClickResultTitle: (Any?) -> Unit,
    onClickRecommendTitle: (Any?) -> Unit, onLoadMore: () -> Unit,
    onCompletedBackToScrollTop: () -> Unit, modifier: Modifier = Modifier
) {
    Box(modifier) {
        // Because both branches get this state, switching between the result and recommendation
        // lists keeps the current scroll position.
        val listState = rememberLazyListState()
        Column {
            SortOptions(sortType, onClickSort)
            // The recommendation list appears only when showRecommend is false and there are no
            // results.
            if (showRecommend || resultList.isNotEmpty())
                ResultList(listState, resultList, onClickResultTitle, onLoadMore)
            else
                RecommendList(listState, recommendList, onClickRecommendTitle)
        }
        LazyListIndicator(listState = listState)
        // The callback runs after the scroll finishes so the caller can clear the flag; if the
        // flag stays true, a later true value will not scroll again, since the key has not
        // changed.
        LaunchedEffect(scrollToTopOnComplete) {
            if (scrollToTopOnComplete) {
                listState.scrollToItem(0)
                onCompletedBackToScrollTop()
            }
        }
    }
}
