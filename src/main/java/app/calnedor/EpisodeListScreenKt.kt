/*
 * Builds the episode list screen from view-model state. BindEpisodeList observes twelve LiveData
 * values, puts defaults in place of null ones and formats the point and episode-count texts. It
 * then hands everything to EpisodeListContent, together with four EpisodeListCallback instances
 * (action types 0 to 3) and an EpisodeSortAction. EpisodeListContent lays out a sort bar, a
 * scrollable list with a gradient divider and an indicator over its bottom edge, and an optional
 * PointBackCard. For subscribed users it also scrolls the list to the last-read episode once data
 * is present.
 */
package app.calnedor

import app.R
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.comic.EpisodeSortOrder
import app.data.history.ReceiveStatus
import app.ui.compose.GradientDivider
import app.ui.compose.LazyListIndicator
import java.text.NumberFormat
import app.viewmodel.EvdaNorViewModel
import com.calvotor.mage2.generated.model.Episode
import java.util.LinkedHashMap

/**
 * All data arrives as parameters and every user action goes back out through the callback objects,
 * so the caller owns all state and this function only lays it out.
 */
@Composable
fun EpisodeListContent(
    episodes: List<Episode>,
    episodesByKey: LinkedHashMap<String?, List<Episode>>,
    episodeIds: List<Int>,
    isSeasonFree: EpisodeListCallback,
    isSeasonOwned: EpisodeListCallback,
    latestPaidEpisodeIds: Array<Int>?,
    latestFreeEpisodeId: Int?,
    showPaidSection: Boolean,
    pointsText: String,
    purchaseType: ReceiveStatus,
    titleSubtitle: String,
    episodeCountText: String,
    pointBalance: Int,
    hasPointBalance: Boolean,
    onToggleSeason: EpisodeListCallback,
    onToggleEpisode: EpisodeListCallback,
    onSortChange: EpisodeSortAction,
    isSubscribed: Boolean,
    lastReadEpisodeId: Int?,
    sortOrder: EpisodeSortOrder,
    onEpisodeClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // One remembered list state is shared by the scroll effect, the LazyColumn and
    // LazyListIndicator, so all three see the same scroll position across recompositions.
    val listState = rememberLazyListState()

    // The effect re-runs when lastReadEpisodeId changes or the episode map first fills, and
    // scrolls only once both are available.
    if (isSubscribed) {
        // Because the effect sits inside the isSubscribed check, it leaves composition and its
        // coroutine is cancelled if isSubscribed turns false; a key change likewise cancels a
        // scroll in progress and starts a new one.
        LaunchedEffect(lastReadEpisodeId, episodesByKey.isNotEmpty()) {
            if (lastReadEpisodeId != null && episodesByKey.isNotEmpty()) {
                scrollToEpisodeAction(lastReadEpisodeId, episodesByKey, listState)
            }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.background), RectangleShape),
        horizontalAlignment = Alignment.Start
    ) {
        EpisodeSortBar(sortOrder, onSortChange)

        Divider()

        // weight(1f) gives this box all the height left after the sort bar and the optional card,
        // and BottomCenter places the divider and the indicator at its bottom edge, drawn over the
        // list.
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.BottomCenter
        ) {
            // The bottom content padding adds 62 dp of scrollable space after the last row.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(bottom = 62.dp)
            ) {
                // The rows come from the EpisodeListContent overload that takes the grouped map.
                // The lambdas unwrap callbacks 0, 1 and 2, and the Boolean casts hold only because
                // action types 0 and 1 return Booleans; passing the Unit-returning toggle in their
                // place would throw.
                EpisodeListContent(
                    episodesByKey,
                    latestPaidEpisodeIds,
                    latestFreeEpisodeId,
                    episodes,
                    episodeIds,
                    onToggleEpisode,
                    { isSeasonFree(it) as Boolean },
                    { isSeasonOwned(it) as Boolean },
                    { onToggleSeason(it) }
                )
            }

            GradientDivider()

            LazyListIndicator(listState)
        }

        // The point card appears whenever purchasableLive holds any value, whatever that value is.
        if (showPaidSection) {
            PointBackCard(
                pointsText,
                purchaseType,
                titleSubtitle,
                episodeCountText,
                pointBalance,
                hasPointBalance,
                onEpisodeClick
            )
        }
    }
}

/**
 * index reaches only EpisodeSortAction, and argument is invoked on each PointBackCard click
 * through onEpisodeClick.
 */
@Composable
fun BindEpisodeList(
    index: Int,
    viewModel: EvdaNorViewModel,
    argument: BundleArgumentGetter
) {
    // Each observeAsState value stays null until its LiveData first emits, and each change
    // triggers recomposition, which is why every value read below has a fallback.
    val episodesLiveData = viewModel.episodesLive.observeAsState()
    val episodeMapLiveData = viewModel.episodeMap.observeAsState()
    val selectedIdsLiveData = viewModel.selectedIdsLive.observeAsState()
    val filteredEpisodesLiveData = viewModel.filteredEpisodes.observeAsState()
    val purchasableLiveData = viewModel.purchasableLive.observeAsState()
    val volumeFilterLiveData = viewModel.volumeFilterLive.observeAsState()
    val selectedVolumeLiveData = viewModel.selectedVolumeLive.observeAsState()
    val purchasableCountLiveData = viewModel.purchasableCount.observeAsState()
    val selectedCountLiveData = viewModel.selectedIdsFiltered.observeAsState()
    val purchasableIdsLiveData = viewModel.purchasableIds.observeAsState()
    val isEvdaNorEnabled = viewModel.evdaNorEnabledLive.observeAsState()
    val selectedVolumesLiveData = viewModel.selectedVolumesLive.observeAsState()

    val episodes = episodesLiveData.value ?: emptyList()
    val episodeMap = episodeMapLiveData.value ?: LinkedHashMap()
    val selectedIds = selectedIdsLiveData.value ?: emptyList()

    val filteredEpisodes = filteredEpisodesLiveData.value
    val latestFreeEpisodeId = filteredEpisodes?.latestFreeEpisodeId
    val latestPaidEpisodeId = filteredEpisodes?.latestPaidEpisodeId

    val purchasable = purchasableLiveData.value
    val showPaidSection = (purchasable != null)

    val pointFormat = stringResource(R.string.max_points_format)
    val formattedPoints = volumeFilterLiveData.value
    // A null volumeFilterLive puts an empty string in the format; otherwise the number is grouped
    // for the default locale, for example 12345 becomes "12,345" in an English locale.
    val pointsText = String.format(pointFormat, if (formattedPoints == null) "" else NumberFormat.getNumberInstance().format(formattedPoints))

    val purchaseType = selectedVolumeLiveData.value ?: ReceiveStatus.EMPTY

    val titleSubtitle = purchasableCountLiveData.value ?: ""

    val pointBalance = purchasableIdsLiveData.value ?: 0

    val episodeCountFormat = stringResource(R.string.max_episodes_format)
    val selectedCount = selectedCountLiveData.value
    val formattedSelectedCount = if (selectedCount != null) NumberFormat.getNumberInstance().format(selectedCount) else ""
    val selectedIdsList = selectedIdsLiveData.value
    // Two arguments reach the format: the locale-formatted selectedIdsFiltered value (empty when
    // null) and the size of the raw selection list, which is null before the first emission; a
    // count of 3 with five selected ids passes "3" and 5.
    val episodeCountText = String.format(episodeCountFormat, formattedSelectedCount, selectedIdsList?.size)

    // True only when selectedIdsFiltered is above zero; a null count is treated as 0.
    val hasPointBalance = (selectedCount ?: 0) > 0

    val lastReadEpisodeId = filteredEpisodes?.lastReadEpisodeId

    val isSubscribed = isEvdaNorEnabled.value ?: false

    // The order shows as ascending until selectedVolumesLive first emits.
    val sortOrderValue = selectedVolumesLiveData.value ?: EpisodeSortOrder.ASC

    // New callback objects are created on every recomposition. Action numbers 0 to 3 select the
    // season query, the volume query, the volume toggle and the single-episode toggle branches of
    // EpisodeListCallback.invoke.
    EpisodeListContent(
        episodes = episodes,
        episodesByKey = episodeMap,
        episodeIds = selectedIds,
        isSeasonFree = EpisodeListCallback(viewModel, 0),
        isSeasonOwned = EpisodeListCallback(viewModel, 1),
        latestPaidEpisodeIds = latestPaidEpisodeId,
        latestFreeEpisodeId = latestFreeEpisodeId,
        showPaidSection = showPaidSection,
        pointsText = pointsText,
        purchaseType = purchaseType,
        titleSubtitle = titleSubtitle,
        episodeCountText = episodeCountText,
        pointBalance = pointBalance,
        hasPointBalance = hasPointBalance,
        onToggleSeason = EpisodeListCallback(viewModel, 2),
        onToggleEpisode = EpisodeListCallback(viewModel, 3),
        onSortChange = EpisodeSortAction(viewModel, index),
        isSubscribed = isSubscribed,
        lastReadEpisodeId = lastReadEpisodeId,
        sortOrder = sortOrderValue,
        onEpisodeClick = { argument() }
    )
}
