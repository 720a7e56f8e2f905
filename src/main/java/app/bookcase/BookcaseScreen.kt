/*
 * Composes the bookcase screen from the given view models and callbacks, which are passed on
 * unchanged to the pages that use them. The starting tab comes from
 * bookcaseViewModel.bookshelfItems, defaulting to 0, and feeds a list state with one anchor per
 * BookshelfTab; the selected tab index is derived from that state's current anchor. In editing
 * mode only ArchivesTabMenu and the purchased list are shown. Otherwise a tab header sits above a
 * swipeable LazyItemsList that renders one page per tab through historyTabPage.
 */
package app.bookcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.favorite.ui.PurchasedScreen
import app.data.history.ViewedTitleEntity
import app.ui.compose.LazyItemList.LazyItemsList
import app.ui.compose.LazyItemList.rememberListState
import com.calvotor.mage2.generated.model.FavoriteTitle
import app.viewmodel.BookshelfTab
import app.viewmodel.BookshelfViewModel
import app.viewmodel.FavoriteViewModel
import app.viewmodel.HistoryViewModel
import app.viewmodel2.PagingStateViewModel
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import kotlinx.collections.immutable.toImmutableList

@Composable
fun BookcaseScreen(
    bookcaseViewModel: BookshelfViewModel,
    purchasedTopViewModel: PagingStateViewModel,
    favoriteViewModel: FavoriteViewModel,
    titleViewedHistoryViewModel: HistoryViewModel,
    isEditing: Boolean,
    onFavoriteRefresh: () -> Unit,
    onPurchaseTitleRefresh: () -> Unit,
    onTitleViewedHistoryRefresh: (() -> Unit) -> Unit,
    onClickItem: (Title) -> Unit,
    onClickSupport: (Title) -> Unit,
    onClickMenu: (Title, FavoriteTitle) -> Unit,
    onLoadMoreFavorite: () -> Unit,
    onClickPurchasedSort: () -> Unit,
    onClickPurchasedItem: (Any?, Any?) -> Unit,
    onLoadMorePurchased: () -> Unit,
    onClickTitleViewedItem: (ViewedTitleEntity) -> Unit,
    onClickTitleViewedMenu: (ViewedTitleEntity) -> Unit,
    modifier: Modifier = Modifier
) {
    // A null stored value falls back to the first tab.
    val savedSelectedPage = bookcaseViewModel.bookshelfItems.value as Int? ?: 0
    val tabCount = BookshelfTab.values().size
    val itemList = rememberListState(tabCount, savedSelectedPage)
    // mod keeps the index within 0 to tabCount - 1 for any anchor: with 3 tabs, anchor 4 gives 1
    // and anchor -1 gives 2. Because remember has no keys, the derived state stays tied to the
    // first itemList and tabCount.
    val selectedTabIndex by remember { derivedStateOf { itemList.currentAnchor().mod(tabCount) } }
    // Created at screen level and passed to every page, so the favourites scroll position does not
    // depend on that page staying composed.
    val favoriteListState = rememberLazyListState()

    Column(modifier = modifier.background(colorResource(R.color.common_background))) {
        if (isEditing) {
            // Editing mode drops the tab header and the paged list, and shows the purchased
            // content filling the remaining space.
            ArchivesTabMenu(modifier = Modifier.align(Alignment.CenterHorizontally))
            Box(modifier = Modifier.fillMaxSize().background(colorResource(R.color.common_background))) {
                PurchasedScreen.content(
                    purchasedTopViewModel,
                    true,
                    onClickPurchasedSort,
                    onClickPurchasedItem,
                    onLoadMorePurchased,
                    onPurchaseTitleRefresh,
                    Modifier
                )
            }
        } else {
            // The header shares itemList with the pages below, so selecting a tab and swiping move
            // the same state; isEditing is always false in this branch.
            BookcaseTabs.Content(itemList, selectedTabIndex, tabCount, isEditing, bookcaseViewModel,
                Modifier.align(Alignment.CenterHorizontally).padding(top = 42.dp))

            // Pages follow BookshelfTab declaration order, which is the order that tab indices and
            // anchors map onto.
            LazyItemsList(
                items = BookshelfTab.values().toList().toImmutableList(),
                dragState = itemList,
            ) { tabPage, _ ->
                    // Each tab's page: the favourites, the purchased titles or the reading history.
                        historyTabPage(
                            tab = tabPage as BookshelfTab,
                            favoriteViewModel = favoriteViewModel,
                            favoriteListState = favoriteListState,
                            refreshFavoriteList = onFavoriteRefresh,
                            goToTitleDetail = onClickItem,
                            openSupportDialog = onClickSupport,
                            openFavoriteDialog = onClickMenu,
                            loadMoreJavaFavorite = onLoadMoreFavorite,
                            purchasedTopViewModel = purchasedTopViewModel,
                            sortTitles = onClickPurchasedSort,
                            viewEpisodeFromPurchaseInfo = onClickPurchasedItem,
                            loadMoreJavaPurchased = onLoadMorePurchased,
                            refreshTelteRa = onPurchaseTitleRefresh,
                            titleViewedHistoryViewModel = titleViewedHistoryViewModel,
                            goToViewer = onClickTitleViewedItem,
                            goToFullHistory = onClickTitleViewedMenu,
                            refreshTitleViewedHistory = onTitleViewedHistoryRefresh,
                        )
            }
        }
    }
}
