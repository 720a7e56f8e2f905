/*
 * Lays out the history screen as a full-size white column: an optional point-ticket summary, then
 * a tab row, then the paged history content. One pager state and one lazy list state are created
 * here and handed to both TabRow and HistoryPagerContent, so tab selection, page position and list
 * scrolling work on shared state. The page count comes from valueCount, the number of PurchaseType
 * values.
 */
package app.history.ui

import com.calvotor.mage2.R
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.foundation.layout.fillMaxSize

import app.viewmodel.DashboardViewModel
import app.viewmodel.PointTicketViewModel
import app.history.ui.PagerTabs.TabRow
import app.history.ui.PointTicketScreens.PointTicketSummary
import com.calvotor.mage2.generated.model.ReservationFlow as FundItem

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun Content(
    useHistoryViewModel: DashboardViewModel,
    rankingViewModel: PointTicketViewModel?,
    onTabSelected: (Int) -> Unit,
    onLoadMore: (Boolean) -> Unit,
    onReservationItemClicked: (FundItem) -> Unit,
    onSaveAccountLinkClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Passing valueCount as a function reference lets the pager read the page count when it needs
    // it rather than fixing it once here.
    val pagerState = rememberPagerState(pageCount = ::valueCount)
    val lazyListState = rememberLazyListState()
    // Keyed on Unit, this runs once when Content enters composition and moves the shared list to
    // its first item with zero offset.
    LaunchedEffect(Unit) { lazyListState.scrollToItem(0, 0) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))
    ) {
        // The summary is drawn only when a ranking view model is given; with null the tab row sits
        // at the top.
        rankingViewModel?.let { PointTicketSummary(it) }
        TabRow(
            pagerState = pagerState,
            lazyListState = lazyListState,
            onTabSelected = onTabSelected,
        )
        HistoryPagerContent(
            useHistoryViewModel = useHistoryViewModel,
            pagerState = pagerState,
            lazyListState = lazyListState,
            onLoadMore = onLoadMore,
            onReservationItemClicked = onReservationItemClicked,
            onSaveAccountLinkClicked = onSaveAccountLinkClicked
        )
    }
}
