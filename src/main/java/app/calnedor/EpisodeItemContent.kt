package app.calnedor

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.util5.AppUtil
import com.calvotor.mage2.generated.model.Episode

/**
 * index must be a valid position in episodes, or episodes[index] throws.
 */
@Composable
fun LazyItemScope.EpisodeItemContent(
    episodes: List<Episode>,
    selectedEpisodeIds: Array<Int?>,
    selectedEpisodeId: Int?,
    episodeIds: List<Episode>,
    purchasedEpisodeIds: List<Int?>,
    onEpisodeClick: (Episode) -> Unit,
    index: Int,
) {
    val episode = episodes[index]
    val isFree = AppUtil.isEpisodeFree(selectedEpisodeIds, selectedEpisodeId, episode, episodeIds)
    val isViewed = AppUtil.isEpisodeViewed(episode, episodeIds)
    // Purchase is matched by episodeId membership, so a null episodeId matches only a null entry
    // in the list.
    val isPurchased = purchasedEpisodeIds.contains(episode.episodeId)
    episodeListItem(episode, isViewed, isFree, isPurchased, onEpisodeClick, null)
}
