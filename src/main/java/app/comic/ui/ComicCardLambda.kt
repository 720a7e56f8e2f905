/*
 * Holds the full argument list of one of three composables in a single object and repeats that
 * call when invoked. Each public constructor fixes variant and packs its arguments into the
 * shared, loosely typed slots of the private constructor. invoke switches on variant and casts
 * every slot back to the type that constructor stored. ComicCard and ComicRow assign an instance
 * to scope.d after drawing, passing their own arguments unchanged.
 */
package app.comic.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import app.data.history.Availability
import app.data.history.PurchaseState
import app.deeplink.EpisodeSelection
import app.titledetail2.ComicDetailActionRow
import com.calvotor.mage2.generated.model.ComicDetail
import app.collection.b_2

/**
 * Recompose block that runs [ComicCard] (variant 0), [ComicRow] (variant 1) or
 * [ComicDetailActionRow] (variant 2) again with the captured arguments.
 */
class ComicCardLambda private constructor(
    val variant: Int,
    val changed: Int,
    val content: Any?,
    val onClick: (String?) -> Unit,
    val selection: Any?,
    val modifier: Any?,
    val downloadingEpisodes: Any?,
    val downloadingVolumes: Any?,
    val onPrefetch: Any?,
    val isDownloaded: Boolean,
    val changedFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * Variant 2 puts values in slots with unrelated names: content holds onFirstAction, selection
     * onSecondAction, modifier firstCount, downloadingEpisodes secondCount, downloadingVolumes
     * purchaseState, onPrefetch availability and isDownloaded isEnabled. The else branch of invoke
     * reads them back in exactly this mapping, so both must change together.
     */
    constructor(
        changed: Int,
        changedFlags: Int,
        purchaseState: PurchaseState,
        availability: Availability,
        onFirstAction: () -> Unit,
        onSecondAction: () -> Unit,
        onClick: (String?) -> Unit,
        firstCount: Int?,
        secondCount: Int?,
        isEnabled: Boolean
    ) : this(
        variant = 2,
        changed = changed,
        content = onFirstAction,
        onClick = onClick,
        selection = onSecondAction,
        modifier = firstCount,
        downloadingEpisodes = secondCount,
        downloadingVolumes = purchaseState,
        onPrefetch = availability,
        isDownloaded = isEnabled,
        changedFlags = changedFlags
    )

    /**
     * Variant 1 serves ComicRow and follows ComicRow's parameter order, with prefetchEpisodeCount
     * seventh. The variant 0 constructor takes it third, so the two overloads are told apart by
     * their second parameter, Triple versus ComicDetail.
     */
    constructor(
        changed: Int,
        comicDetailRowList: Triple<ComicDetail?, ComicDetail?, ComicDetail?>,
        modifier: Modifier,
        isDownloaded: Boolean,
        downloadingEpisodes: b_2<Int>?,
        downloadingVolumes: b_2<Int>?,
        prefetchEpisodeCount: EpisodeSelection?,
        onPrefetch: (Int, ComicDetail) -> Unit,
        onClick: (String?) -> Unit,
        changedFlags: Int
    ) : this(
        variant = 1,
        changed = changed,
        content = comicDetailRowList,
        onClick = onClick,
        selection = prefetchEpisodeCount,
        modifier = modifier,
        downloadingEpisodes = downloadingEpisodes,
        downloadingVolumes = downloadingVolumes,
        onPrefetch = onPrefetch,
        isDownloaded = isDownloaded,
        changedFlags = changedFlags
    )

    /**
     * Variant 0 serves ComicCard and follows ComicCard's own parameter order.
     */
    constructor(
        changed: Int,
        comicDetail: ComicDetail,
        prefetchEpisodeCount: EpisodeSelection?,
        modifier: Modifier,
        isDownloaded: Boolean,
        downloadingEpisodes: b_2<Int>?,
        downloadingVolumes: b_2<Int>?,
        onPrefetch: (Int, ComicDetail) -> Unit,
        onClick: (String?) -> Unit,
        changedFlags: Int
    ) : this(
        variant = 0,
        changed = changed,
        content = comicDetail,
        onClick = onClick,
        selection = prefetchEpisodeCount,
        modifier = modifier,
        downloadingEpisodes = downloadingEpisodes,
        downloadingVolumes = downloadingVolumes,
        onPrefetch = onPrefetch,
        isDownloaded = isDownloaded,
        changedFlags = changedFlags
    )

    override fun invoke(
        composer: Composer,
        recomposeFlags: Int
    ) {
        // Only the three constructors set variant, to 0, 1 or 2, so the else branch handles
        // variant 2. A cast that disagrees with what the constructor stored fails with
        // ClassCastException. Casts to b_2<Int>? and to function types check only the erased
        // class.
        when (variant) {
            0 -> {
                // The stored changedFlags gets its lowest bit set before it goes to
                // RecomposeScopeImplKt.a, so 0x30 becomes 0x31; every branch repeats this step.
                val flags = RecomposeScopeImplKt.a(changedFlags or 1)
                ComicCard(
                    changed,
                    content as ComicDetail,
                    selection as EpisodeSelection?,
                    modifier as Modifier,
                    isDownloaded,
                    downloadingEpisodes as b_2<Int>?,
                    downloadingVolumes as b_2<Int>?,
                    onPrefetch as (Int, ComicDetail) -> Unit,
                    onClick,
                    composer,
                    flags
                )
            }
            1 -> {
                val flags = RecomposeScopeImplKt.a(changedFlags or 1)
                ComicRow(
                    changed,
                    content as Triple<ComicDetail?, ComicDetail?, ComicDetail?>,
                    modifier as Modifier,
                    isDownloaded,
                    downloadingEpisodes as b_2<Int>?,
                    downloadingVolumes as b_2<Int>?,
                    selection as EpisodeSelection?,
                    onPrefetch as (Int, ComicDetail) -> Unit,
                    onClick,
                    composer,
                    flags
                )
            }
            else -> {
                val flags = RecomposeScopeImplKt.a(changedFlags or 1)
                // Arguments go in ComicDetailActionRow's order, which puts both callbacks and
                // onClick ahead of changed and differs from the order of the variant 2
                // constructor.
                ComicDetailActionRow(
                    content as () -> Unit,
                    onClick,
                    selection as () -> Unit,
                    changed,
                    modifier as Int?,
                    downloadingEpisodes as Int?,
                    downloadingVolumes as PurchaseState,
                    onPrefetch as Availability,
                    isDownloaded,
                    composer,
                    flags
                )
            }
        }
    }
}
