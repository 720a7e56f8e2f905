package app.history.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.history.ui.AccountLinkComponents.AccountLinkSection
import app.history.ui.PointHistoryScreens.PointHistoryList
import app.history.ui.SubscriptionHistoryScreens.SubscriptionHistoryList
import app.prefs.AppPreferences
import app.viewmodel.DashboardViewModel
import app.viewmodel.PurchaseType
import com.calvotor.mage2.generated.model.ReservationFlow
import kotlinx.collections.immutable.ImmutableList

/**
 * The use history's pages, one per PurchaseType in its order (written from its caller,
 * HistoryScreen): each page shows its list from the model's state, or, while that list is empty,
 * the tab's label with, for purchases and subscriptions, the link to save the account when the
 * user has not logged in. Pages change through the tab row only.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HistoryPagerContent(
    useHistoryViewModel: DashboardViewModel,
    pagerState: PagerState,
    lazyListState: LazyListState,
    onLoadMore: (Boolean) -> Unit,
    onReservationItemClicked: (ReservationFlow) -> Unit,
    onSaveAccountLinkClicked: () -> Unit,
) {
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxSize(), userScrollEnabled = false) { page ->
        val type = PurchaseType.values()[page]
        val items = when (type) {
            PurchaseType.POINT -> useHistoryViewModel.pointsState.value
            PurchaseType.TICKET -> useHistoryViewModel.ticketsState.value
            PurchaseType.PURCHASE -> useHistoryViewModel.purchasesState.value
            PurchaseType.SUBSCRIPTION -> useHistoryViewModel.subscriptionsState.value
            PurchaseType.RESERVATION -> useHistoryViewModel.reservationsState.value
        } as ImmutableList<Nothing>
        if (items.isEmpty()) {
            AccountLinkSection(type, hideButton = AppPreferences.loggedIn, onSaveAccountLinkClicked = onSaveAccountLinkClicked)
        } else when (type) {
            PurchaseType.POINT -> PointHistoryList(items, onLoadMore, lazyListState)
            PurchaseType.TICKET -> TicketHistoryContent(items, onLoadMore, lazyListState)
            PurchaseType.PURCHASE -> PurchaseHistoryList(items, { onLoadMore(true) }, lazyListState)
            PurchaseType.SUBSCRIPTION -> SubscriptionHistoryList(items, onLoadMore, lazyListState)
            PurchaseType.RESERVATION -> ReservationHistoryList(items, onReservationItemClicked, { onLoadMore(true) }, lazyListState)
        }
    }
}
