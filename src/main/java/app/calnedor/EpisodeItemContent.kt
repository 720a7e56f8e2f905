/*
 * Renders one row of an episode list: it takes the episode at the given position, works out its
 * free, viewed and purchased flags, and passes them with the click callback to episodeListItem.
 */
package app.calnedor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.util.isEpisodeFree
import app.util.isEpisodeViewed
import com.calvotor.mage2.generated.model.Episode

@Composable
fun LazyItemScope.EpisodeItemContent(
    episodes: List<Episode>,
    selectedEpisodeIds: Array<Int>?,
    selectedEpisodeId: Int?,
    episodeIds: List<Episode>,
    purchasedEpisodeIds: List<Int?>,
    onEpisodeClick: EpisodeListCallback,
    index: Int,
) {
    // index comes from the enclosing items() call, so it stays below episodes.size; a larger value
    // would throw.
    val episode = episodes[index]
    // The screen keeps no local reading records: the episode's own viewed flag decides.
    val isFree = isEpisodeFree(selectedEpisodeIds, selectedEpisodeId, episode, emptyList())
    val isViewed = episode.isEpisodeViewed(emptyList())
    // Purchase is only a membership test of the episode's id in purchasedEpisodeIds, so repeated
    // ids in that list change nothing.
    val isPurchased = purchasedEpisodeIds.contains(episode.episodeId)
    episodeListItem(episode, isViewed, isFree, isPurchased, onEpisodeClick, Modifier)
}
