/*
 * Adds three items to a lazy list in a fixed order. First comes the bonus-points block, then
 * either the minigame block or a 62dp spacer, depending on showMinigame. Last comes a spacer sized
 * from heightPx.
 */
package app.settlement.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.BonusPoint
import com.calvotor.mage2.generated.model.Minigame
import com.calvotor.mage2.generated.model.PointAsset
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

fun LazyListScope.MinigameLazyListContent(
	showMinigame: Boolean,
	title: String?,
	points: ImmutableList<PointAsset>?,
	scope: CoroutineScope,
	listState: LazyListState,
	showPoints: Boolean,
	onPointsAction: () -> Unit,
	bonusPoints: ImmutableList<BonusPoint>?,
	pointContent: (String) -> Unit,
	minigameItems: ImmutableList<BonusEpisode>?,
	minigameContent: (String) -> Unit,
	onMinigameAction: () -> Unit,
	onItemClick: (Int, Int) -> Unit,
	minigame: Minigame?,
	onPlay: Pair<Boolean, String>?,
	heightPx: MutableIntState
) {
	item {
		// showMinigame is passed as showProgress, so the summary appears exactly when the minigame
		// block does.
		BonusPointsItem(showMinigame, title, points, scope, listState, showPoints, onPointsAction, bonusPoints, pointContent)
	}

	if (showMinigame == true) {
		item {
			MinigameItem(list = minigameItems, contentBuilder = minigameContent, onSelect = onMinigameAction, onClick = onItemClick, minigame = minigame, onAction = onPlay)
		}
	} else {
		// The spacer keeps the item count at three in both branches.
		item {
			SpacerItemLambda()
		}
	}

	// This spacer is always the last item, and its height follows heightPx.
	item {
		HeightSpacerItem(heightPx)
	}
}
