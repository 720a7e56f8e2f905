package app.settlement.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import com.calvotor.mage2.generated.model.BonusPoint
import com.calvotor.mage2.generated.model.Minigame
import com.calvotor.mage2.generated.model.PointAsset
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

fun LazyListScope.MinigameLazyListContent(
	showMinigame: Boolean,
	title: String?,
	changed: Int,
	points: ImmutableList<PointAsset>?,
	scope: CoroutineScope,
	listState: LazyListState,
	showPoints: Boolean,
	onPointsAction: () -> Unit,
	bonusPoints: ImmutableList<BonusPoint>?,
	pointContent: (BonusPoint) -> Unit,
	minigameItems: ImmutableList<Minigame>?,
	minigameContent: (Minigame) -> Unit,
	onMinigameAction: () -> Unit,
	onItemClick: (Minigame, Int) -> Unit,
	minigame: Minigame?,
	onPlay: O8.j_2,
	changedFlags: Int,
	heightPx: MutableIntState
) {
	// There are always three items: points, then minigame or spacer, then the height spacer. Index
	// 2 is therefore the height spacer either way.
	item {
		BonusPointsItem(showMinigame, title, changed, points, scope, listState, showPoints, onPointsAction, bonusPoints, pointContent)
	}

	// showMinigame also controls the scroll button inside BonusPointsItem, because it is passed
	// there as showProgress.
	if (showMinigame == true) {
		item {
			MinigameItem(list = minigameItems, contentBuilder = minigameContent, onSelect = onMinigameAction, onClick = onItemClick, minigame = minigame, onAction = onPlay, changed = changedFlags, extraFlags = changed)
		}
	} else {
		item {
			SpacerItemLambda()
		}
	}

	item {
		HeightSpacerItem(heightPx)
	}
}
