/*
 * Wraps BonusContent as one lazy list item, with a fixed 46dp gap below it.
 */
package app.settlement.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.BonusContent
import com.calvotor.mage2.generated.model.BonusEpisode
import com.calvotor.mage2.generated.model.Minigame
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun LazyItemScope.MinigameItem(
	list: ImmutableList<BonusEpisode>?,
	contentBuilder: (String) -> Unit,
	onSelect: () -> Unit,
	onClick: (Int, Int) -> Unit,
	minigame: Minigame?,
	onAction: Pair<Boolean, String>?
) {
	// A null list becomes an empty persistent list, so BonusContent always gets a non-null list.
	val list = list?.toImmutableList() ?: persistentListOf()
	// The banner callback is the only adapted one, and a null game makes no call. The other
	// callbacks pass straight through, and onAction is forwarded as isShowOfferWall.
	BonusContent(
		bonusEpisodeList = list,
		// The banner hands on the game's dialog image, which the video-ad dialog shows.
		onClickMiniGameBanner = { it?.let { game -> contentBuilder(game.dialogImageUrl) } },
		onClickOfferWallBanner = onSelect,
		onClickBonusEpisode = onClick,
		minigame = minigame,
		isShowOfferWall = onAction
	)
	// The 46dp gap is added after the content whatever the list holds.
	Spacer(modifier = Modifier.height(46.dp))
}
