/*
 * Draws one list entry, an episode or a magazine, from arguments fixed at construction, and is
 * invoked with a composer and a changed value. Both branches first test that value together with
 * composer.i() and call composer.E() instead of drawing when the test holds. The episode branch
 * works out whether the episode counts as viewed and whether it carries bonus points before
 * calling EpisodeItem. The magazine branch forwards its fields to magazineItem, and each branch
 * turns the stored changedFlags into its callee's flag arguments.
 */
package app.comic.ui

import androidx.compose.runtime.Composer
import app.comic.ViewedEpisode
import app.data.history.ViewedStatus
import app.deeplink.EpisodeSelection
import app.magazine.ui2.magazineItem
import app.ui.compose.EpisodeItem
import app.util.EnumUtils
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.Magazine
import app.collection.b_2

/**
 * Content block that draws an episode item (variant 0) or a magazine item (any other variant).
 */
class ItemContentLambda private constructor(
    val variant: Int,
    val item: Any?,
    val viewedEpisodeList: b_2<*>,
    val enabled: Boolean,
    val downloadingEpisodes: b_2<*>?,
    val downloadedEpisodes: Any?,
    val episodeSelection: EpisodeSelection?,
    val onItemAction: (String?) -> Unit,
    val onClick: () -> Unit,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The magazine variant keeps onSecondaryAction in the downloadedEpisodes slot, which the else
     * branch of invoke casts back to (String?) -> Unit.
     */
    constructor(
        magazine: Magazine,
        viewedEpisodeList: b_2<*>,
        downloadingEpisodes: b_2<*>?,
        episodeSelection: EpisodeSelection?,
        onItemAction: (String?) -> Unit,
        onSecondaryAction: (String?) -> Unit,
        onClick: () -> Unit,
        enabled: Boolean,
        changedFlags: Int
    ) : this(
        variant = 1,
        item = magazine,
        viewedEpisodeList = viewedEpisodeList,
        enabled = enabled,
        downloadingEpisodes = downloadingEpisodes,
        downloadedEpisodes = onSecondaryAction,
        episodeSelection = episodeSelection,
        onItemAction = onItemAction,
        onClick = onClick,
        changedFlags = changedFlags
    )

    constructor(
        episode: Episode,
        viewedEpisodeList: b_2<*>,
        enabled: Boolean,
        downloadingEpisodes: b_2<*>?,
        downloadedEpisodes: b_2<*>?,
        episodeSelection: EpisodeSelection?,
        onItemAction: (String?) -> Unit,
        onClick: () -> Unit,
        changedFlags: Int
    ) : this(
        variant = 0,
        item = episode,
        viewedEpisodeList = viewedEpisodeList,
        enabled = enabled,
        downloadingEpisodes = downloadingEpisodes,
        downloadedEpisodes = downloadedEpisodes,
        episodeSelection = episodeSelection,
        onItemAction = onItemAction,
        onClick = onClick,
        changedFlags = changedFlags
    )

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                // Drawing is skipped only when changed masked by 0xb is exactly 2 and composer.i()
                // returns true. Changed values 2 and 6 both mask to 2; changed 3 masks to 3 and
                // always draws.
                if ((changed and 0xb) != 2 || !composer.i()) {
                    val episodeObj = item as Episode
                    // Each element is cast to ViewedEpisode, so the list must hold only that type.
                    // The first element whose episodeId matches marks the episode viewed.
                    val isSelectedEpisode = viewedEpisodeList.firstOrNull {
                        val viewedEpisode = it as ViewedEpisode
                        viewedEpisode.episodeId == episodeObj.episodeId
                    }
                    // Viewed when listed in the local history or marked viewed by the server
                    var isViewed =
                        isSelectedEpisode != null
                    // The server flag is looked up only when the local history has no match.
                    if (!isViewed) {
                        isViewed =
                            EnumUtils.findByCode(
                                episodeObj.isViewed,
                                ViewedStatus.values()
                            ) ==
                                ViewedStatus.VIEWED
                    }
                    // A bonusPoint of zero or less gives no point.
                    val hasPoint =
                        episodeObj.bonusPoint > 0
                    val flags = changedFlags
                    val shiftedUp = flags shl 12
                    val shiftedDown = flags shr 21
                    // The first flag word moves changedFlags bits 0x7 to 0x380000, 0xe000 to
                    // 0xe000000 and 0x70000 to 0x70000000, and sets 0xc06188. The second moves
                    // 0xe000000 to 0x70 and 0x70000000 to 0x380, and sets 8.
                    EpisodeItem(
                        episodeObj,
                        isViewed,
                        false,
                        hasPoint,
                        false,
                        null,
                        enabled,
                        true,
                        downloadingEpisodes,
                        downloadedEpisodes as b_2<*>?,
                        episodeSelection,
                        onItemAction,
                        onClick,
                        composer,
                        (flags shl 15 and 0x380000) or 0xc06188 or (0xe000000 and shiftedUp) or (shiftedUp and 0x70000000),
                        (shiftedDown and 0x70) or 8 or (shiftedDown and 0x380),
                        32
                    )
                } else {
                    composer.E()
                }
            }
            else -> {
                if ((changed and 0xb) == 2 && composer.i()) {
                    composer.E()
                } else {
                    val flags = changedFlags
                    val shiftedBy3 = flags shr 3
                    val shiftedBy6 = flags shr 6
                    // The flag word moves changedFlags bits 0x380 to 0x70, 0x1c00 to 0x380,
                    // 0x380000 to 0xe000, 0x1c00000 to 0x70000, 0xe000000 to 0x380000 and 0xe to
                    // 0x1c00000, and sets 0x1008.
                    magazineItem(
                        item as Magazine,
                        viewedEpisodeList,
                        downloadingEpisodes,
                        episodeSelection,
                        onItemAction,
                        downloadedEpisodes as (String?) -> Unit,
                        onClick,
                        enabled,
                        null,
                        composer,
                        (shiftedBy3 and 0x380) or ((shiftedBy3 and 0x70) or 0x1008) or (0xe000 and shiftedBy6) or
                            (0x70000 and shiftedBy6) or (shiftedBy6 and 0x380000) or (flags shl 21 and 0x1c00000)
                    )
                }
            }
        }
    }
}
