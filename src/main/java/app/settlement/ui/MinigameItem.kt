package app.settlement.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.compose.BonusContent
import com.calvotor.mage2.generated.model.Minigame
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun LazyItemScope.MinigameItem(
	list: ImmutableList<Minigame>?,
	contentBuilder: (Minigame) -> Unit,
	onSelect: () -> Unit,
	onClick: (Minigame, Int) -> Unit,
	minigame: Minigame?,
	onAction: O8.j_2,
	changed: Int,
	extraFlags: Int
) {
	// A null list becomes an empty one, so BonusContent always receives a non-null list.
	val list = list?.toImmutableList() ?: persistentListOf()
	BonusContent(
		list = list,
		contentBuilder = contentBuilder,
		onSelect = onSelect,
		onClick = onClick,
		minigame = minigame,
		onAction = onAction,
		modifier = null
	)
	// Trailing 46dp gap after the minigame content.
	Spacer(modifier = Modifier.height(46.dp))
}
