/*
 * Shows the reservation list for one sort type and channel, driven by a view model's LiveData.
 * Nothing is drawn until the LiveData emits. An empty list shows a message, and a non-empty list
 * shows a lazy column that shares its scroll state with a paging observer and an indicator.
 */
package app.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import callback.ItemClickCallback
import com.calvotor.mage2.R
import component.CommonText
import component.lazyListIndicator
import paging.ObserveListScrollState
import viewmodel.ReservationListViewModel
import viewmodel.ReservationListViewModelFactory

/** 予約リスト表示 */
@Composable
fun SortedReservationList(
    sortType: SortType,
    channelId: String,
    switched: ItemClickCallback,
    modifier: Modifier = Modifier,
    // The view model is keyed by its class name and the sort type, so each sort type keeps its own instance.
    viewModel: ReservationListViewModel = viewModel(
        key = ReservationListViewModel::class.java.simpleName + " " + sortType.name,
        factory = ReservationListViewModelFactory(sortType.id, channelId),
    ),
) {
    // Created before the branch, so the same scroll position survives recompositions and is passed
    // to the column, the scroll observer and the indicator.
    val listState = rememberLazyListState()
    // With no initial value this is null until the LiveData first emits, so the let below renders
    // nothing until then.
    val listLiveData by viewModel.listLiveData.observeAsState()
    listLiveData?.let { list ->
        if (list.isEmpty()) {
            // データが空の場合の表示
            Box(
                modifier = modifier.fillMaxSize(),
            ) {
                CommonText(
                    text = stringResource(R.string.comic_reservation_screen_no_data),
                    modifier = Modifier.align(Alignment.TopCenter).padding(top = 32.dp),
                    color = MaterialTheme.colors.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                )
            }
        } else {
            // Keyed on Unit, so it runs once while this branch stays composed; if the list turns
            // empty and then non-empty again, the effect runs again.
            LaunchedEffect(Unit) {
                viewModel.onListDisplayed(sortType)
            }
            // Passes the shared scroll state and the view model's next-page loader to the scroll
            // observer.
            ObserveListScrollState(
                listState,
                viewModel::loadNextPageIfNeeded,
            )

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
            ) {
                items(list) { item ->
                    ReservationListItem(item, switched)
                }
            }

            lazyListIndicator(
                listState,
            )
        }
    }
}
