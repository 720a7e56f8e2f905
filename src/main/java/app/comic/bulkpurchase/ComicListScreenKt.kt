/*
 * Shows one title's comics as a sortable list with an optional info panel below. ComicListScreen
 * reads about a dozen LiveData streams from ComicListViewModel, waits for the comic list, orders
 * it, replaces missing values with defaults and formats counts into strings. It then hands
 * everything to ComicListContent, which stacks SortHeader, the lazy list with its overlays, and
 * the panel. A sort click writes the new order back into updateSourceLiveData, and that emission
 * recomposes the screen with the list reversed or restored.
 */
package app.comic.bulkpurchase

import com.calvotor.mage2.R
import app.data.history.ReceiveStatus
import app.ui.compose.GradientDivider
import app.ui.compose.LazyListIndicator
import app.viewmodel.ComicListViewModel
import app.comic.SortOrder
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.generated.model.ComicDetail
import java.text.NumberFormat

@Composable
fun ComicListContent(
    comics: List<ComicDetail>,
    hiddenComics: List<Int>,
    lastReadComicIds: List<Int>,
    latestComicIds: Array<Int>?,
    isRefreshing: Boolean,
    rentableComicsText: String,
    rentableComicsStatus: ReceiveStatus,
    errorMessage: String,
    rentedCountText: String,
    totalWallet: Int,
    freeCount: Int,
    promotionApplied: Boolean,
    onComicSelected: TitleFavoriteHandler,
    onActionClicked: (Any?) -> Unit,
    lastReadComicId: Int?,
    currentSortOrder: SortOrder,
    dialogTracker: EvdaNorTrackingAction,
    modifier: Modifier = Modifier
) {
    // indexOfFirst gives -1 when the id is not in the list, and a null id also maps to -1. maxOf
    // then clamps this to 0, so the list starts at the top. rememberLazyListState reads the
    // initial index only on the first composition, so a later lastReadComicId scrolls the list
    // through the effect below.
    val filteredSortedComics = comics // Already sorted by ComicListScreen
    
    // Index of the last read comic in the sorted list
    val lastReadIndex = lastReadComicId?.let { id ->
        filteredSortedComics.indexOfFirst { it.comicId == id }
    } ?: -1
    
    // Use the last read comic index as the initial position if available
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = maxOf(lastReadIndex, 0)
    )
    // The effect restarts when the id changes or when the id first turns up in the list, for
    // example when comics arrive after the id. A new index alone, as after a sort flip with the
    // same id still present, does not restart it, so the list does not re-scroll then.
    LaunchedEffect(lastReadComicId, lastReadIndex >= 0) {
        if (lastReadIndex >= 0) listState.scrollToItem(lastReadIndex)
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.color_bg_base)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Add sorting header above the list
        SortHeader(currentSortOrder, onActionClicked)
        // The header and divider stay fixed, and only the weighted Box below scrolls.
        Divider()

        // Main list area
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The bottom padding lets the last row scroll above the bottom 62 dp, where the Box
            // draws its later children aligned to the bottom.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 62.dp),
                content = TitleListScope(
                    filteredSortedComics, // Use the sorted list here too
                    lastReadComicIds,
                    onComicSelected,
                    latestComicIds,
                    hiddenComics
                )
            )

            // Children after the LazyColumn draw on top of it at the bottom centre, so the
            // gradient and indicator overlay the list.
            GradientDivider()
            LazyListIndicator(listState)
        }

        // Bottom info panel
        if (isRefreshing) {
            // ComicListScreen sets isRefreshing only when pendingMediatorAlias holds a non-null
            // value, so the panel is absent until that stream emits. Arguments map by name onto
            // the panel's differently named parameters, for example rentedCountText becomes
            // infoTitle.
            TitleInfoPanel(
                title = rentableComicsText,
                status = rentableComicsStatus,
                badgeText = errorMessage,
                infoTitle = rentedCountText,
                count = totalWallet,
                total = freeCount,
                enabled = promotionApplied,
                action = dialogTracker,
                modifier = Modifier
            )
        }
    }
}

@Composable
fun ComicListScreen(
    titleId: Int,
    viewModel: ComicListViewModel,
    dialogTracker: EvdaNorTrackingAction
) {
    // State observers
    val combinedLiveData = viewModel.detailsCountMediator.observeAsState()
    // observeAsState is called without an initial value, so each state reads null until its source
    // first emits. Every such null is replaced further down.
    val freeComicsState = viewModel.comicsSourceLiveData.observeAsState()
    val shownPromotions = viewModel.idsSourceLiveData.observeAsState()
    val hiddenComicsState = viewModel.comicsCountMediator.observeAsState()
    val processingState = viewModel.pendingMediatorAlias.observeAsState()

    val dpErrorState = viewModel.errorSourceLiveData.observeAsState()
    val dpStatusState = viewModel.refreshSourceLiveData.observeAsState()
    val dpDataState = viewModel.finalMediator.observeAsState()
    val dpRentedCountState = viewModel.rentalMediator.observeAsState()
    val wallet = viewModel.badgeMediator.observeAsState()
    val freeCount = viewModel.statusMediator.observeAsState()
    val currentSortOrder = viewModel.updateSourceLiveData.observeAsState()

    // Nothing is composed, not even the header, while detailsCountMediator holds null.
    combinedLiveData.value?.let { combinedData ->

        val comics = combinedData
        // ASC, or null before updateSourceLiveData emits, keeps the emitted order. Any other value
        // reverses it.
        val sortedComics = if ((currentSortOrder.value ?: SortOrder.ASC) == SortOrder.ASC) comics else comics.reversed()

        // Handle null values safely
        val freeComicIds = freeComicsState.value ?: emptyList()
        // The list read from freeComicsState is passed on as hiddenComics, and the list from
        // shownPromotions as lastReadComicIds.
        val paidComicIds = shownPromotions.value ?: emptyList()
        val hiddenComics = hiddenComicsState.value
        // Both ids come from one object, so they are null together until comicsCountMediator
        // emits.
        val latestComicIds = hiddenComics?.latestComicId
        val lastReadComicId = hiddenComics?.lastReadComicId

        // Convert states to UI strings and values
        val dpErrorString = dpErrorState.value?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
        val dpStatusValue = dpStatusState.value ?: ReceiveStatus.EMPTY
        val dpDataString = dpDataState.value ?: ""
        val dpRentedCountString = dpRentedCountState.value?.let { NumberFormat.getNumberInstance().format(it) } ?: ""
        val totalWallet = wallet.value ?: 0
        // Counts default to 0 so the panel always receives an Int.
        val freeCd = freeCount.value ?: 0

        ComicListContent(
            comics = sortedComics,
            hiddenComics = freeComicIds,
            lastReadComicIds = paidComicIds,
            latestComicIds = latestComicIds,
            isRefreshing = processingState.value != null,
            rentableComicsText = String.format(stringResource(R.string.wallet_get), dpErrorString),
            rentableComicsStatus = dpStatusValue,
            errorMessage = dpDataString,
            rentedCountText = String.format(stringResource(R.string.free_get), dpRentedCountString, shownPromotions.value?.size),
            totalWallet = totalWallet,
            freeCount = freeCd,
            promotionApplied = (dpRentedCountState.value ?: 0) > 0,
            onComicSelected = TitleFavoriteHandler(viewModel, 0),
            onActionClicked = { viewModel.updateSourceLiveData.value = it as SortOrder },
            lastReadComicId = lastReadComicId,
            currentSortOrder = currentSortOrder.value ?: SortOrder.ASC,
            dialogTracker = dialogTracker
        )
    }
}
