/*
 * Builds a scrolling comic screen with two tabs chosen by the view model's pageCounter: a title
 * and author header, then a sticky tab header, then the rows of the current tab. Tab 0 shows
 * visibleComics and tab 1 shows sortedComics, both observed from LiveData, so new values recompose
 * the list. Changing tabs relaunches ComicDetailUiState with the shared list state. A load-more
 * effect is attached only while the current list looks like a full page, and the click callbacks
 * pass straight through to the header and row builders.
 */
package app.teltera.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.core.ComicBundle
import app.ui.compose.LazyListIndicator
import app.viewmodel2.ComicListViewModel

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Content(
    authorText: String,
    titleName: String,
    onClickTab: (Any?, Any?, Any?) -> Any?,
    onClickSort: () -> Any?,
    onEpisodeDownloadClick: (Any?, Any?) -> Any?,
    onComicDownloadClick: (Any?, Any?) -> Any?,
    onClickEpisodeDownLoad: (Any?) -> Any?,
    onClickComicDownLoad: (Any?) -> Any?,
    onDeleteIconChange: () -> Any?,
    onLoadMore: () -> Any?,
    selectionMode: Boolean,
    viewModel: ComicListViewModel,
    modifier: Modifier = Modifier
) {
    // One list state is shared by the list, the sticky header, the indicator, the tab effect and
    // the load-more effect.
    val listState = rememberLazyListState()
    val visibleComics = viewModel.visibleComics.observeAsState()
    val selectionMap = viewModel.selectionLiveData.observeAsState()
    val sortedComicList = viewModel.sortedComics.observeAsState()
    val pageCounter = viewModel.pageCounter
    // The effect is keyed on the tab index, so it reruns on every tab switch but not on each
    // recomposition.
    LaunchedEffect(pageCounter.intValue) {
        ComicDetailUiState(viewModel, listState)
    }
    val backgroundColor = if (pageCounter.intValue == 0) {
        colorResource(R.color.black_background2)
    } else {
        colorResource(R.color.white_background_sub4)
    }

    LazyColumn(
        state = listState,
        contentPadding = PaddingValues(bottom = 62.dp),
        modifier = Modifier
            .background(backgroundColor, RectangleShape)
    ) {
        item {
            // Calls the two-string Content overload for the title and author header, which scrolls
            // away while the tab header below it stays pinned.
            Content(
                titleName = titleName,
                authorText = authorText
            )
        }
        stickyHeader {
            // stickyHeaderContent returns a function, which is applied to the item scope here.
            stickyHeaderContent(
                viewModel,
                onClickTab,
                listState,
                onClickSort,
                modifier,
                visibleComics,
                sortedComicList
            )(this)
        }
        if (pageCounter.intValue == 0) {
            visibleComics.value?.let { comicList ->
                if (comicList.isEmpty()) {
                    // An empty list still gets one blank item, while a null value adds no rows at
                    // all.
                    item {

                    }
                } else {
                    // Row content type 2 here and 3 on the other tab keep row compositions from
                    // being reused across the two tabs.
                    items(
                        count = comicList.size,
                        contentType = { 2 }
                    ) { index ->
                        episodeItemContent(
                            comicList,
                            selectionMap,
                            viewModel,
                            selectionMode,
                            onEpisodeDownloadClick,
                            onClickEpisodeDownLoad,
                            onDeleteIconChange
                        )(index)
                    }
                }
            }
        } else if (pageCounter.intValue == 1) {
            val bannerList: List<ComicBundle>? = sortedComicList.value
            bannerList?.let { bannerDataList ->
                if (bannerDataList.isEmpty()) {
                    item {

                    }
                } else {
                    items(
                        count = bannerDataList.size,
                        contentType = { 3 }
                    ) { index ->
                        bannerItemContent(
                            bannerDataList,
                            viewModel,
                            selectionMode,
                            onComicDownloadClick,
                            onClickComicDownLoad
                        )(index)
                    }
                }
            }
        }
    }
    LazyListIndicator(listState)
    // Only a full page (a multiple of 100 items) may have more to load.
    if (pageCounter.intValue == 0) {
        visibleComics.value?.let { comics ->
            if (comics.size.rem(100) == 0) {
                // Zero items also passes the modulo test, so this check keeps an empty list from
                // triggering a load; for example, 200 items attach the effect and 150 do not.
                if (comics.isNotEmpty()) {
                    LoadMoreEffect(
                        listState = listState,
                        onReachEnd = onLoadMore
                    )
                }
            }
        }
    } else if (pageCounter.intValue == 1) {
        // The same full-page rule as tab 0, applied to sortedComics.
        sortedComicList.value?.let { bannerData ->
            if (bannerData.size.rem(100) == 0) {
                if (bannerData.isNotEmpty()) {
                    LoadMoreEffect(
                        listState = listState,
                        onReachEnd = onLoadMore
                    )
                }
            }
        }
    }
}
