/*
 * Picks one of four composables by kind and calls it with the stored target, modifier, flags and
 * Composer. Kinds 0 to 2 take a download event, an episode or a LazyListState as target. Any other
 * kind treats target as a click callback.
 */
package app.deeplink

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.calvotor.mage2.generated.model.Episode

class ViewerDispatchLambda(
    val target: Any?,
    val modifier: Modifier,
    val isEnabled: Boolean,
    val flags: Int,
    val mask: Int,
    val kind: Int
) : Function2<Composer, Int, kotlin.Unit> {

    /**
     * Used for the comment icon: it stores onClick as target and fixes kind at 3.
     */
    constructor(
        flags: Int,
        mask: Int,
        modifier: Modifier,
        onClick: () -> kotlin.Unit,
        isEnabled: Boolean
    ) : this(onClick, modifier, isEnabled, flags, mask, 3)

    override fun invoke(composer: Composer, unused: Int) {
        // In kinds 0 to 2, flags is the changed mask and mask goes last unchanged. The else branch
        // swaps their roles: it passes flags as a plain argument and uses mask, with its lowest
        // bit set, as the changed mask.
        when (kind) {
            0 -> app.deeplink.DownloadComponents.DownloadProgress(
                target as app.download.DownloadEvent?,
                modifier,
                isEnabled,
                composer,
                updateChangedFlags(flags or 1),
                mask
            )

            1 -> app.ui.compose.EpisodeBadgeKt.EpisodeBadge(
                target as Episode?,
                modifier,
                isEnabled,
                composer,
                updateChangedFlags(flags or 1),
                mask
            )

            2 -> app.ui.compose.ScrollIndicators.lazyListIndicator(
                target as LazyListState,
                modifier,
                isEnabled,
                composer,
                updateChangedFlags(flags or 1),
                mask
            )

            else -> @Suppress("UNCHECKED_CAST") app.episode.ui.FavoriteViews.CommentIcon(
                isEnabled,
                flags,
                target as () -> kotlin.Unit,
                modifier,
                composer,
                updateChangedFlags(mask or 1)
            )
        }
    }
}
