/*
 * Builds the minigame screen. MiniGameScreen observes seven LiveData streams from
 * AssetListViewModel and passes their current values to MiniGameContent, which draws a scrolling
 * list with a settlement footer pinned over its bottom edge. Null values pass through as null,
 * except the settlement points, which fall back to 0. The list body comes from
 * MinigameLazyListContent, called inside the LazyColumn with the list state, a coroutine scope and
 * the footer-height state. SettlementFooter writes its measured height into that state after
 * layout, so the first composition reads 0 and the value changes once the footer has been placed.
 */
package app.settlement.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Minigame
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.BonusPoint
import com.calvotor.mage2.generated.model.PointAsset
import kotlinx.collections.immutable.ImmutableList as TrackedList
import kotlinx.collections.immutable.toImmutableList
import app.viewmodel.AssetListViewModel

@Composable
fun MiniGameContent(
    showMinigame: Boolean,
    title: String?,
    points: TrackedList<PointAsset>?,
    bonusPoints: TrackedList<BonusPoint>?,
    minigameItems: TrackedList<BonusEpisode>?,
    minigame: Minigame?,
    pointContent: Pair<Boolean, String>?,
    settlementPoints: Int,
    onClickPurchaseItem: (String) -> Unit,
    onClickActOnSettlement: () -> Unit,
    onClickMiniGameBanner: (String) -> Unit,
    onClickOfferWallBanner: () -> Unit,
    onClickBonusEpisode: (Int, Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Hoisted here so the LazyColumn and MinigameLazyListContent get the same scroll state object;
    // scope is passed along beside it.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Height of the footer overlay, reported back once it has been laid out
    val footerHeight = remember { mutableIntStateOf(0) }
    // Any one source is enough: an empty minigameItems list with a null minigame and a null
    // pointContent gives false, while a null list with a non-null minigame gives true.
    val hasMinigameContent =
        (minigameItems != null && !minigameItems.isEmpty()) || minigame != null || pointContent != null
    Box(modifier = Modifier.fillMaxSize()) {
        LazyColumn(modifier = Modifier.fillMaxWidth(), state = listState) {
            MinigameLazyListContent(
                hasMinigameContent,
                title,
                points,
                scope,
                listState,
                showMinigame,
                onClickActOnSettlement,
                bonusPoints,
                onClickPurchaseItem,
                minigameItems,
                onClickMiniGameBanner,
                onClickOfferWallBanner,
                onClickBonusEpisode,
                minigame,
                pointContent,
                footerHeight,
            )
        }
        // Keyed on the remembered state object, which never changes, so the same lambda instance
        // is kept across recompositions and SettlementFooter's own remember on it does not rebuild
        // its layout callback.
        val onFooterHeight = remember(footerHeight) { { height: Int -> footerHeight.intValue = height } }
        SettlementFooter(settlementPoints, onFooterHeight, Modifier.align(Alignment.BottomCenter))
    }
}

@Composable
fun MiniGameScreen(
    viewModel: AssetListViewModel,
    showMinigame: Boolean,
    onClickPurchaseItem: (String) -> Unit,
    onClickActOnSettlement: () -> Unit,
    onClickMiniGameBanner: (String) -> Unit,
    onClickOfferWallBanner: () -> Unit,
    onClickBonusEpisode: (Int, Int) -> Unit,
) {
    // Each observeAsState yields null until its LiveData has a value, so the first frames can show
    // empty or null content.
    val title by viewModel.descriptions.observeAsState()
    val points by viewModel.thumbnails.observeAsState()
    val bonusPoints by viewModel.prices.observeAsState()
    val minigameItems by viewModel.badges.observeAsState()
    val minigame by viewModel.statuses.observeAsState()
    val pointContent by viewModel.labels.observeAsState()
    val settlementPoints by viewModel.displayNames.observeAsState()
    // Lists are converted to the immutable-collection type that MiniGameContent's parameters
    // require.
    MiniGameContent(
        showMinigame,
        title,
        points?.toImmutableList(),
        bonusPoints?.toImmutableList(),
        minigameItems?.toImmutableList(),
        minigame,
        pointContent,
        settlementPoints ?: 0,
        onClickPurchaseItem,
        onClickActOnSettlement,
        onClickMiniGameBanner,
        onClickOfferWallBanner,
        onClickBonusEpisode,
    )
}
