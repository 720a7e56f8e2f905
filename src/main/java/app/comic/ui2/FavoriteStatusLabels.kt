/*
 * Shows a colored label in one row for each flag that is true, always in the order free, paid, new
 * volume.
 */
package app.comic.ui2

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.unit.nonScaledSp
import com.calvotor.mage2.R

/** A favourite's news since it was last read: free episodes, paid episodes, a new volume. */
@Composable
fun StatusLabels(isNewFreeEpisodeUpdated: Boolean, isNewPaidEpisodeUpdated: Boolean, isNewMagazineReserved: Boolean) {
    Row(Modifier.padding(top = 4.dp)) {
        // Pairing each flag with its string lets one loop keep that order. False flags add
        // nothing, so with all three false the row is empty but still has its top padding.
        val labels = listOf(
            isNewFreeEpisodeUpdated to R.string.favorite_label_free_updated,
            isNewPaidEpisodeUpdated to R.string.favorite_label_paid_updated,
            isNewMagazineReserved to R.string.favorite_label_comic_released,
        )
        for ((shown, text) in labels) {
            if (shown) {
                coloredLabel(stringResource(text), 9.nonScaledSp)
                // The 4 dp gap follows every shown label, including the last one.
                Spacer(Modifier.padding(end = 4.dp))
            }
        }
    }
}
