/*
 * Draws the header for one volume: a 40dp gap above every volume except the first in the map, then
 * EpisodeHeaderContent with the volume key.
 */
package app.calnedor

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calvotor.mage2.generated.model.Episode

@Composable
fun LazyItemScope.EpisodeVolumeHeaderItem(
    comicVolumeToEpisodeMap: Map<String?, List<Episode>>,
    volumeEntry: Map.Entry<String?, List<Episode>>,
    isExpanded: Boolean,
    onVolumeClick: (String?) -> Unit,
    isSelected: Boolean,
) {
    // The comparison is by key, so the first volume gets no gap even when its key is null. With a
    // LinkedHashMap, the first key is the first one inserted.
    if(comicVolumeToEpisodeMap.keys.firstOrNull() != volumeEntry.key) {
        Spacer(Modifier.height(40.dp))
    }
    // When isExpanded is false, the header is shown as unavailable and gets an empty click
    // handler, so taps do nothing.
    EpisodeHeaderContent(volumeEntry.key, isSelected = isSelected, isAvailable = isExpanded, onClick = onVolumeClick.takeIf { isExpanded } ?: {})
}
