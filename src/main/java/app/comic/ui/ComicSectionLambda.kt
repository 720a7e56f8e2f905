/*
 * Packs the arguments of EpisodeRow or ComicDetailActionArea into one set of loosely typed slots
 * and repeats the matching call when invoked. The constructor chosen fixes variant, and invoke
 * casts each slot back to what that constructor stored. Besides changedFlags, it carries
 * defaultFlags, which both branches forward.
 */
package app.comic.ui

import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import app.data.history.Availability
import app.data.history.PurchaseState
import app.deeplink.EpisodeSelection
import app.titledetail2.ComicDetailActionArea
import com.calvotor.mage2.generated.model.Episode
import app.collection.b_2

/**
 * Recompose block that runs [EpisodeRow] (variant 0) or [ComicDetailActionArea] (any other variant)
 * again with the captured arguments.
 */
class ComicSectionLambda private constructor(
    val variant: Int,
    val changed: Int,
    val isDownloaded: Boolean,
    val content: Any?,
    val viewedEpisodeList: Any?,
    val downloadingEpisodes: Any?,
    val downloadedEpisodes: Any?,
    val episodeSelection: Any?,
    val onEpisodeClick: Any?,
    val onItemAction: (String?) -> Unit,
    val onClick: () -> Unit,
    val modifier: Any?,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Variant 0 stores EpisodeRow's arguments in slots with matching names, in EpisodeRow's
     * parameter order.
     */
    constructor(
        changed: Int,
        isDownloaded: Boolean,
        episode: Episode,
        viewedEpisodeList: b_2<*>,
        downloadingEpisodes: b_2<*>?,
        downloadedEpisodes: b_2<*>?,
        episodeSelection: EpisodeSelection?,
        onEpisodeClick: (Int, Episode) -> Unit,
        onItemAction: (String?) -> Unit,
        onClick: () -> Unit,
        modifier: Modifier,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        variant = 0,
        changed = changed,
        isDownloaded = isDownloaded,
        content = episode,
        viewedEpisodeList = viewedEpisodeList,
        downloadingEpisodes = downloadingEpisodes,
        downloadedEpisodes = downloadedEpisodes,
        episodeSelection = episodeSelection,
        onEpisodeClick = onEpisodeClick,
        onItemAction = onItemAction,
        onClick = onClick,
        modifier = modifier,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags
    )

    /**
     * Variant 1 follows ComicDetailActionArea's parameter order but uses slots with other names:
     * isDownloaded holds isEnabled, content onSecondAction, downloadingEpisodes and
     * downloadedEpisodes the two counts, episodeSelection purchaseState, onEpisodeClick
     * availability and modifier label. viewedEpisodeList is filled with BoxScopeInstance and is
     * not read by this branch.
     */
    constructor(
        onClick: () -> Unit,
        onItemAction: (String?) -> Unit,
        onSecondAction: () -> Unit,
        changed: Int,
        firstCount: Int?,
        secondCount: Int?,
        purchaseState: PurchaseState,
        availability: Availability,
        label: String?,
        isEnabled: Boolean,
        changedFlags: Int,
        defaultFlags: Int
    ) : this(
        variant = 1,
        changed = changed,
        isDownloaded = isEnabled,
        content = onSecondAction,
        viewedEpisodeList = BoxScopeInstance,
        downloadingEpisodes = firstCount,
        downloadedEpisodes = secondCount,
        episodeSelection = purchaseState,
        onEpisodeClick = availability,
        onItemAction = onItemAction,
        onClick = onClick,
        modifier = label,
        changedFlags = changedFlags,
        defaultFlags = defaultFlags
    )

    override fun invoke(
        composer: Composer,
        recomposeFlags: Int
    ) {
        // Any variant other than 0 takes the else branch; only the two constructors set variant,
        // to 0 or 1.
        when (variant) {
            0 -> {
                // changedFlags gets its lowest bit set before RecomposeScopeImplKt.a, so 0x30
                // becomes 0x31, while defaultFlags is passed unchanged; both branches do the same.
                val flags = RecomposeScopeImplKt.a(changedFlags or 1)
                val defaults = RecomposeScopeImplKt.a(defaultFlags)
                EpisodeRow(
                    changed,
                    isDownloaded,
                    content as Episode,
                    viewedEpisodeList as b_2<*>,
                    downloadingEpisodes as b_2<*>?,
                    downloadedEpisodes as b_2<*>?,
                    episodeSelection as EpisodeSelection?,
                    onEpisodeClick as (Int, Episode) -> Unit,
                    onItemAction,
                    onClick,
                    modifier as Modifier,
                    composer,
                    flags,
                    defaults
                )
            }
            else -> {
                val flags = RecomposeScopeImplKt.a(changedFlags or 1)
                val defaults = RecomposeScopeImplKt.a(defaultFlags)
                // A slot whose contents don't match the cast here fails with ClassCastException,
                // for example a label stored where Int? is read. This call and the variant 1
                // constructor must therefore keep the same mapping.
                ComicDetailActionArea(
                    onClick,
                    onItemAction,
                    content as () -> Unit,
                    changed,
                    downloadingEpisodes as Int?,
                    downloadedEpisodes as Int?,
                    episodeSelection as PurchaseState,
                    onEpisodeClick as Availability,
                    modifier as String?,
                    isDownloaded,
                    composer,
                    flags,
                    defaults
                )
            }
        }
    }
}
