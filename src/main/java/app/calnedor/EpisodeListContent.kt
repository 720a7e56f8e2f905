/*
 * Fills a lazy list from a map of volume keys to episodes. A map whose only key is null is treated
 * as an unsplit list and emits plain episode rows. Otherwise each volume emits one header item
 * followed by its episode rows, in the map's insertion order. In the grouped case, this
 * header-then-episodes layout is the counting that scrollToEpisodeAction uses.
 */
package app.calnedor

import androidx.compose.foundation.lazy.LazyListScope
import com.calvotor.mage2.generated.model.Episode

fun LazyListScope.EpisodeListContent(
    comicVolumeToEpisodeMap: LinkedHashMap<String?, List<Episode>>,
    selectedEpisodeIds: Array<Int>?,
    selectedEpisodeId: Int?,
    episodeIds: List<Episode>,
    purchasedEpisodeIds: List<Int?>,
    onEpisodeClick: EpisodeListCallback,
    isPurchasedPredicate: (volumeKey: String?) -> Boolean,
    isReadPredicate: (volumeKey: String?) -> Boolean,
    onVolumeClick: (String?) -> Unit,
) {
    // Both checks are needed: a single volume with a real key still gets a header, and an empty
    // map fails the size check and falls to the loop, which then emits nothing.
    if(comicVolumeToEpisodeMap.size == 1 && comicVolumeToEpisodeMap.keys.firstOrNull() == null) {
        val episodes = comicVolumeToEpisodeMap.values.first()
        items(episodes.size) {
            EpisodeItemContent(episodes, selectedEpisodeIds, selectedEpisodeId, episodeIds, purchasedEpisodeIds, onEpisodeClick, it)
        }
    } else {
        comicVolumeToEpisodeMap.forEach { entry ->
            val (k, v) = entry
            // The predicates run once per volume while the list content is built, not inside the
            // item, so their results stay fixed until this builder runs again.
            val isPurchased = isPurchasedPredicate(k)
            val isRead = isReadPredicate(k)
            // The purchase result becomes the header's isExpanded and the read result its
            // isSelected. The whole map is passed so the header can tell whether it is the first
            // volume.
            item { EpisodeVolumeHeaderItem(comicVolumeToEpisodeMap, entry, isPurchased, onVolumeClick, isRead) }
            items(v.size) {
                EpisodeItemContent(v, selectedEpisodeIds, selectedEpisodeId, episodeIds, purchasedEpisodeIds, onEpisodeClick, it)
            }
        }
    }
}
