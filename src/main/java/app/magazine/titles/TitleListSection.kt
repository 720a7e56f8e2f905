/*
 * Shows a magazine's titles in a column. A heading comes first, followed by one entry for each
 * listed title paired with its episode. When hiatus titles exist, a second heading follows with
 * one entry for each of them, shown without an episode. A click on an entry goes to the callback
 * for that entry's section.
 */
package app.magazine.titles

import com.calvotor.mage2.R
import app.magazine.titles.MagazineTitleComposables.TitleRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.ImmutableList as TrackedList
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Title

@Composable
fun TitleList(
    listedTitleList: TrackedList<Pair<Episode, Title>>,
    hiatusTitleList: TrackedList<Title>,
    onClickTitle: (Episode, Title) -> Unit,
    onClickHiatusTitle: (Title) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TitleRow(R.string.listed_title)
        // Walks indices 0 through size minus 1, and getOrNull skips an entry that is missing
        // instead of throwing.
        for (index in 0 until listedTitleList.size) {
            listedTitleList.getOrNull(index)?.let {
                // The Pair's first value is the episode and its second is the title, matching
                // Pair<Episode, Title>.
                val (episode, title) = it
                TitleInfo(
                    title = title,
                    episode = episode,
                    onClick = { onClickTitle(episode, title) }
                )
            }
        }
        // The listed heading always appears, even when its list is empty. The hiatus spacer and
        // heading appear only when there is at least one hiatus title.
        if (hiatusTitleList.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            TitleRow(R.string.hiatus_title)
            for (index in 0 until hiatusTitleList.size) {
                // Hiatus entries get a null episode, and their click passes only the title.
                hiatusTitleList.getOrNull(index)?.let { title ->
                    TitleInfo(
                        title = title,
                        episode = null,
                        onClick = { onClickHiatusTitle(title) }
                    )
                }
            }
        }
    }
}
