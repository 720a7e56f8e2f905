/*
 * Scrolls a lazy list to an episode by recomputing that episode's item position from the volume
 * map, counting one header item per volume before that volume's episodes.
 */
package app.calnedor

import androidx.compose.foundation.lazy.LazyListState
import com.calvotor.mage2.generated.model.Episode

suspend fun scrollToEpisodeAction(
    episodeId: Int?,
    comicVolumeToEpisodeMap: Map<String?, List<Episode>>,
    listState: LazyListState,
) {
    // A null id leaves the scroll position unchanged, unlike an id that is not found, which
    // scrolls to the top.
    if (episodeId == null) return

    // Example: volume A has 2 episodes and volume B has 3. The second episode of B is at 1+2+1+1 =
    // 5.
    var index = 0
    // volume ごと
    for ((_, episodes) in comicVolumeToEpisodeMap) {
        // volume header の分
        index += 1
        // episode の index
        for (episode in episodes) {
            if (episode.episodeId == episodeId) {
                // The first match wins if an id appears twice.
                listState.scrollToItem(index, 0)
                return
            }
            index += 1
        }
    }
    // 見つからない場合は先頭へ
    listState.scrollToItem(0, 0)
}
