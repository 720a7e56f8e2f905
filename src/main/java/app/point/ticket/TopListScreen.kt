/*
 * Renders a pull-to-refresh top list in Compose. The view model's paged data, count, title and
 * combined LiveData are observed as State and passed, with the navigation callbacks, to
 * ProfileListContent, which fills a LazyColumn. A pull calls viewModel.reload(), and the view
 * model's loading flag drives both the pull state and the indicator over the list. One
 * LazyListState is shared by the column and LazyListIndicator.
 */
package app.point.ticket

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.error.DispatchLambda
import app.ui.compose.LazyListIndicator
import androidx.compose.material.ExperimentalMaterialApi
import app.viewmodel.MergedListViewModel

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ShowTopList(
    viewModel: MergedListViewModel,
    switchToPointDetail: () -> Unit,
    switchToGachaPointDetail: () -> Unit,
    switchToStar9PointDetail: () -> Unit,
    switchToPunchCardDetail: () -> Unit,
    switchToStarDetail: () -> Unit,
    switchToFreePassDetail: () -> Unit,
    switchToTicketDetail: () -> Unit,
    switchToGachaDetail: () -> Unit,
    switchToPassDetail: () -> Unit,
    switchToSubscriptionList: () -> Unit,
    onFragmentDispatch: DispatchLambda,
    modifier: Modifier = Modifier
) {

    val scrollState: LazyListState = rememberLazyListState()
    val pagedData = viewModel.pagedLiveData.observeAsState()
    val point = viewModel.countLiveData.observeAsState()
    val listTitle = viewModel.titleLiveData.observeAsState()
    val errorState = viewModel.combinedLiveData.observeAsState()
    val refreshState = viewModel.loadingFlagState
    // The loading flag is read on each recomposition, so the pull state reports refreshing for as
    // long as the view model keeps the flag true.
    val pullState = rememberPullRefreshState(refreshState.value, { viewModel.reload() })
    // pullRefresh is applied to the Box around the LazyColumn, so it can take the scroll deltas
    // that the list leaves unconsumed at its top.
    val newModifier = modifier.background(color = Color.White, shape = RectangleShape)
        .pullRefresh(pullState, enabled = true)
    val firstSectionState = viewModel.point
    val secondSectionState = viewModel.ticket

    // The keys are the State holders and callback instances, not their current values, so a
    // LiveData emission alone does not rebuild this lambda, while a new callback instance from the
    // caller does.
    val rowsScreenContent = remember<LazyListScope.() -> Unit>(
        pagedData,
        point, switchToPointDetail, switchToGachaPointDetail, switchToStar9PointDetail,
        firstSectionState,
        secondSectionState, switchToPunchCardDetail, switchToStarDetail, switchToFreePassDetail,
        errorState, switchToTicketDetail, switchToGachaDetail, switchToPassDetail, switchToSubscriptionList,
        true,
        listTitle,
        onFragmentDispatch
    ) {
        {
            // The arguments follow ProfileListContent's parameter order, not the key order above,
            // so adding a value means updating both this call and the key list.
            ProfileListContent(
                switchToPointDetail, 0, pagedData, point, switchToGachaPointDetail,
                switchToStar9PointDetail, switchToPunchCardDetail, switchToStarDetail, switchToFreePassDetail,
                firstSectionState, secondSectionState, switchToTicketDetail, switchToGachaDetail,
                switchToPassDetail, switchToSubscriptionList, 0, errorState, listTitle, onFragmentDispatch
            )
        }
    }

    Box(modifier = newModifier) {

        LazyColumn(
            state = scrollState,
            contentPadding = PaddingValues(bottom = 62.dp),
            reverseLayout = false,
            content = rowsScreenContent
        )
        // It is declared after the LazyColumn, so the Box draws it on top of the list.
        PullRefreshIndicator(
            refreshing = refreshState.value,
            state = pullState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }

    // It is emitted outside the Box, as a sibling in the caller's layout, and reads the same
    // scroll state as the column.
    LazyListIndicator(scrollState)
}
