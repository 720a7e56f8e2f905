/*
 * Builds the title search screen in two layers. SearchScreen reads the view model's states and
 * LiveData, casts them and turns them into immutable lists. It then hands those lists, with every
 * callback, to SearchBarLayout, which only lays them out. SearchBarLayout places an optional
 * search field above a Box that stacks the result screen, the incremental suggestion list and the
 * search history section. User actions flow back up through the passed lambdas, with clicked items
 * first reduced to title ids or history strings.
 */
package app.home.titles

import com.calvotor.mage2.R
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.SortType
import app.comic.IncrementalSearch
import com.calvotor.mage2.generated.model.Title
import app.search.ui.IncrementalSearchList
import app.ui.dialogs.SearchHistorySection
import app.ui.textfield.SearchTextField
import app.viewmodel.SearchViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Holds no state of its own; each value arrives as a parameter and each user action leaves through
 * a callback.
 */
@Composable
fun SearchBarLayout(
    searchType: Int,
    keyword: String,
    historyCount: Int,
    filter: SortType,
    isLoading: Boolean,
    isRefresh: Boolean,
    isEmptyResult: Boolean,
    incrementalItems: ImmutableList<IncrementalSearch>,
    results: ImmutableList<Title>,
    recommendItems: ImmutableList<Title>,
    historyItems: ImmutableList<String>,
    onTextChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onClickSort: (SortType) -> Unit,
    onClickIncrementalItem: (Int) -> Unit,
    onClickResultTitle: (Int) -> Unit,
    onClickRecommendTitle: (Int) -> Unit,
    onSearchImeAction: (String) -> Unit,
    onLoadMore: () -> Unit,
    onCompletedBackToScrollTop: () -> Unit,
    onClickHistoryItem: (String) -> Unit,
    onClickHistoryDelete: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
    ) {
        // The search text field is only shown for the first search type
        if (searchType == 1) {
            // Clearing the text is sent as an empty keyword through onTextChanged. The remember
            // keyed on onTextChanged keeps that lambda the same instance across recompositions
            // until the callback itself changes.
            SearchTextField(
                keyword = keyword,
                textHint = stringResource(id = R.string.action_bar_search_hint),
                onTextChanged = onTextChanged,
                onFocusChanged = onFocusChanged,
                onClickClearText = remember(onTextChanged) {
                    { onTextChanged("") }
                },
                onSearch = onSearchImeAction,
                onDone = onSearchImeAction
            )
        }

        // Box children are drawn in order, so the incremental list and the history section draw
        // over the result screen whenever they show.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // A clicked result or recommendation item is cast to Title to read its titleId, and an
            // item of another type would throw ClassCastException. isRefresh decides whether
            // recommendations show, and isEmptyResult drives the scroll back to the top.
            SearchResultScreen(
                resultList = results,
                recommendList = recommendItems,
                sortType = filter,
                showRecommend = isRefresh,
                scrollToTopOnComplete = isEmptyResult,
                onClickSort = onClickSort,
                onClickResultTitle = { onClickResultTitle((it as Title).titleId) },
                onClickRecommendTitle = { onClickRecommendTitle((it as Title).titleId) },
                onLoadMore = onLoadMore,
                onCompletedBackToScrollTop = onCompletedBackToScrollTop
            )

            // The suggestion list shows while isLoading is true, and a clicked suggestion is
            // passed on as its titleId.
            IncrementalSearchList(
                keyword = keyword,
                show = isLoading,
                list = incrementalItems,
                onClickIncrementalSearchItem = { onClickIncrementalItem(it.titleId) }
            )

            // A clicked history row is reported by index and looked up in historyItems, so that
            // index must lie within the list's bounds.
            SearchHistorySection(
                query = keyword,
                historyCount = historyCount,
                isLoading = isLoading,
                historyItems = historyItems,
                onClickHistory = { onClickHistoryItem(historyItems[it]) },
                onClickDelete = onClickHistoryDelete
            )
        }
    }
}


@Composable
fun SearchScreen(
    viewModel: SearchViewModel,
    searchType: Int,
    onTextChanged: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    onClickIncrementalSearchItem: (Int) -> Unit,
    onClickSort: (SortType) -> Unit,
    onClickResultTitle: (Int) -> Unit,
    onClickRecommendTitle: (Int) -> Unit,
    onSearchImeAction: (String) -> Unit,
    onLoadMore: () -> Unit,
    onCompletedBackToScrollTop: () -> Unit,
    onClickHistoryItem: (String) -> Unit,
    onClickHistoryDelete: () -> Unit,
    modifier: Modifier = Modifier
) {
    // observeAsState yields null until the LiveData holds a value. Each delegated read below
    // subscribes this composable, so a change to any of these states recomposes it.
    val results by viewModel.results.observeAsState()
    val keyword by viewModel.keywordState
    val historyCount by viewModel.countState
    val filter by viewModel.filterState
    val isLoading by viewModel.isLoading
    val isRefresh by viewModel.isRefreshing
    val isEmptyResult by viewModel.isEmpty

    // Each source is cast to the element type the layout expects and converted to an immutable
    // list on every recomposition.
    val incrementalItemList = (viewModel.resultState.value as List<IncrementalSearch>).toImmutableList()
    val resultItemList = (viewModel.resultList as List<Title>).toImmutableList()
    val recommendList = (viewModel.historyList as List<Title>).toImmutableList()
    // The observed results are used as the history strings; while they are still null, an empty
    // persistent list is passed instead.
    val historyItemList = (results as List<String>?)?.toImmutableList() ?: persistentListOf()

    SearchBarLayout(
        searchType = searchType,
        keyword = keyword,
        historyCount = historyCount,
        filter = filter,
        isLoading = isLoading,
        isRefresh = isRefresh,
        isEmptyResult = isEmptyResult,
        incrementalItems = incrementalItemList,
        results = resultItemList,
        recommendItems = recommendList,
        historyItems = historyItemList,
        onTextChanged = onTextChanged,
        onFocusChanged = onFocusChanged,
        onClickSort = onClickSort,
        onClickIncrementalItem = onClickIncrementalSearchItem,
        onClickResultTitle = onClickResultTitle,
        onClickRecommendTitle = onClickRecommendTitle,
        onSearchImeAction = onSearchImeAction,
        onLoadMore = onLoadMore,
        onCompletedBackToScrollTop = onCompletedBackToScrollTop,
        onClickHistoryItem = onClickHistoryItem,
        onClickHistoryDelete = onClickHistoryDelete,
        modifier = modifier
    )
}
