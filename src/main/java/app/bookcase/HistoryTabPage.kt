/*
 * Picks the content of one bookcase pager page from tab and hands it the matching view models,
 * list state and callbacks, keeping no state of its own. The favourites tab gets FavoriteList, the
 * purchased tab gets PurchasedScreen.content, and the reading history gets
 * TitleViewedHistoryScreen. On each call, the parameters meant for the other tabs go unused.
 */
package app.bookcase

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.comic.ui2.FavoriteList
import app.data.history.ViewedTitleEntity
import app.favorite.ui.PurchasedScreen
import app.titlehistory.TitleViewedHistoryScreen
import app.viewmodel.BookshelfTab
import app.viewmodel.FavoriteViewModel
import app.viewmodel.HistoryViewModel
import app.viewmodel2.PagingStateViewModel
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title

/**
 * One page of the bookcase's pager: the favourites, the purchased titles or the reading history,
 * by the tab it stands for.
 */
@Composable
fun historyTabPage(
    tab: BookshelfTab,
    favoriteViewModel: FavoriteViewModel,
    favoriteListState: LazyListState,
    refreshFavoriteList: () -> Unit,
    goToTitleDetail: (Title) -> Unit,
    openSupportDialog: (Title) -> Unit,
    openFavoriteDialog: (Title, FavoriteTitle) -> Unit,
    loadMoreJavaFavorite: () -> Unit,
    purchasedTopViewModel: PagingStateViewModel,
    sortTitles: () -> Unit,
    viewEpisodeFromPurchaseInfo: (Any?, Any?) -> Unit,
    loadMoreJavaPurchased: () -> Unit,
    refreshTelteRa: () -> Unit,
    titleViewedHistoryViewModel: HistoryViewModel,
    goToViewer: (ViewedTitleEntity) -> Unit,
    goToFullHistory: (ViewedTitleEntity) -> Unit,
    refreshTitleViewedHistory: (() -> Unit) -> Unit,
) {
    when (tab) {
        // Arguments are passed by position, so they must stay in FavoriteList's parameter order.
        BookshelfTab.FAVORITE_TAB -> FavoriteList(
            favoriteViewModel, favoriteListState, refreshFavoriteList, goToTitleDetail, openSupportDialog,
            openFavoriteDialog, loadMoreJavaFavorite
        )
        // While a page of purchased titles loads, the list can't be pulled to refresh.
        BookshelfTab.PURCHASE_BOOKS_TAB -> PurchasedScreen.content(
            purchasedTopViewModel, purchasedTopViewModel.hasError.value, sortTitles, viewEpisodeFromPurchaseInfo,
            loadMoreJavaPurchased, refreshTelteRa, Modifier
        )
        // refreshTitleViewedHistory takes a follow-up callback. Here it gets an empty one, so a
        // refresh started from this screen runs nothing after the reload.
        BookshelfTab.READING_HISTORY_TAB -> TitleViewedHistoryScreen(
            titleViewedHistoryViewModel, goToViewer, goToFullHistory, { refreshTitleViewedHistory {} }
        )
    }
}
