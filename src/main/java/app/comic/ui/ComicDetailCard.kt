/*
 * Draws one comic as a clickable box whose cover image fills it, with a second box nested inside
 * that carries the download badge. Clicking the outer box calls onPrefetch with changed and the
 * comic, while onClick is only handed on to DownloadStatus. The badge state comes from the
 * selection and the two download lists, each matched by comicId. After both boxes are emitted, the
 * function registers a ComicCardLambda with the same arguments so the card can be drawn again on
 * its own.
 */
package app.comic.ui

import X.t_2
import androidx.compose.foundation.BorderKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.layout.AspectRatioKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.semantics.SemanticsModifierKt
import app.deeplink.EpisodeSelection
import app.download.DownloadStatus
import app.ui.compose.AsyncImage
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.ComicDetail
import app.collection.b_2

/**
 * Clickable comic cover with a download badge laid over its bottom-end corner.
 */
fun ComicCard(
    changed: Int,
    comicDetail: ComicDetail,
    prefetchEpisodeCount: EpisodeSelection?,
    modifier: Modifier,
    isDownloaded: Boolean,
    downloadingEpisodes: b_2<Int>?,
    downloadingVolumes: b_2<Int>?,
    onPrefetch: (Int, ComicDetail) -> Unit,
    onClick: (String?) -> Unit,
    composer: Composer,
    changedFlags: Int
) {
    val impl = composer.h(-1890179155)
    // The click lambda captures changed and comicDetail from this run, so a new pair only takes
    // effect when ComicCard runs again.
    val cardModifier = ClickableKt.c(
        SizeKt.e(modifier, 1.0f),
        null,
        null,
        { onPrefetch(changed, comicDetail) },
        7
    )

    // Outer box holding the cover image
    impl.w(733328855)
    val topStart = Alignment.Companion.a
    val policy = BoxKt.c(topStart, false, impl)
    impl.w(-1323940314)
    val compoundKeyHash = impl.P
    val localMap = impl.R()
    val nodeFactory = ComposeUiNode.Companion.b
    val cardContent = LayoutKt.d(cardModifier)
    val applier = impl.a
    // Node creation goes ahead only when the composer's applier is an Applier. Otherwise
    // ComposablesKt.b() is called and a NullPointerException is thrown. The badge box repeats this
    // check against the same applier value.
    if (applier !is Applier<*>) {
        ComposablesKt.b()
        throw NullPointerException()
    }
    impl.C()
    if (impl.O) {
        impl.j(nodeFactory)
    } else {
        impl.q()
    }
    val setMeasurePolicy = ComposeUiNode.Companion.g
    Updater.b(impl, setMeasurePolicy, policy)
    val setLocalMap = ComposeUiNode.Companion.f
    Updater.b(impl, setLocalMap, localMap)
    val setKeyHash = ComposeUiNode.Companion.j
    // The key hash is written through t_2.x only when impl.O is set or the value from impl.x()
    // differs from compoundKeyHash, so an unchanged hash is not written again.
    if (impl.O || impl.x() != compoundKeyHash) {
        t_2.x(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
    }
    t_2.z(0, cardContent, SkippableUpdater(impl), impl, 2058660585)
    val boxScope = BoxScopeInstance
    val coverImageUrl = comicDetail.coverImageUrl
    val contentScale = ContentScale.Companion.b
    val base = Modifier
    AsyncImage(
        coverImageUrl,
        BorderKt.a(
            SizeKt.w(
                AspectRatioKt.a(
                    SemanticsModifierKt.b(base, false, SemanticsTextLambda.thumbnailSemantics),
                    0.703125f,
                    false
                ),
                null,
                3
            ),
            1f,
            ColorResources_androidKt.a(R.color.thumbnail_border, impl),
            RectangleShapeKt.a
        ),
        contentScale,
        null,
        impl,
        3456,
        0
    )

    // Inner box in the bottom-end corner holding the download badge
    val badgeAlignedModifier = boxScope.c(base, Alignment.Companion.i)
    // The value 4 goes to two of the four padding arguments and the other two get 0.
    // badgeAlignedModifier comes from boxScope, so the badge box must be emitted while the outer
    // box's content is still open, as it is here after the cover image.
    val badgePadding = 4f
    val badgeModifier = SemanticsModifierKt.b(
        PaddingKt.j(badgeAlignedModifier, 0.0f, 0.0f, badgePadding, badgePadding, 3),
        false,
        SemanticsTextLambda.downloadIconSemantics
    )
    // The badge box reuses nodeFactory and the three setters from the outer box but takes its own
    // measure policy, local map and key hash.
    impl.w(733328855)
    val badgePolicy = BoxKt.c(topStart, false, impl)
    impl.w(-1323940314)
    val badgeKeyHash = impl.P
    val badgeLocalMap = impl.R()
    val badgeContent = LayoutKt.d(badgeModifier)
    if (applier !is Applier<*>) {
        ComposablesKt.b()
        throw NullPointerException()
    }
    impl.C()
    if (impl.O) {
        impl.j(nodeFactory)
    } else {
        impl.q()
    }
    Updater.b(impl, setMeasurePolicy, badgePolicy)
    Updater.b(impl, setLocalMap, badgeLocalMap)
    if (impl.O || impl.x() != badgeKeyHash) {
        t_2.x(badgeKeyHash, impl, badgeKeyHash, setKeyHash)
    }
    t_2.z(0, badgeContent, SkippableUpdater(impl), impl, 2058660585)
    // A null selection yields null on the left, which equals comicId only if comicId is also null.
    // Otherwise the badge receives the selection only for the comic it names.
    val isCurrentEpisode = prefetchEpisodeCount?.comicId == comicDetail.comicId
    // A null volume list counts as not downloading.
    val isVolumeDownloading = downloadingVolumes?.contains(comicDetail.comicId) ?: false
    val currentEpisode: EpisodeSelection? = if (isCurrentEpisode) prefetchEpisodeCount else null
    // Any element equal to comicId marks an episode download in progress. With [3, 7] and comicId
    // 7 the result is 7, so true is passed; a null list or no match gives false.
    val currentEpisodeId = downloadingEpisodes?.firstOrNull {
        it == comicDetail.comicId
    }
    // The first flag argument keeps the 0xe bits of changedFlags shr 12 and adds 0x9000, so
    // changedFlags 0x6000 gives 6 or 0x9000 = 0x9006. The second keeps the same bits of
    // changedFlags shr 24.
    DownloadStatus(
        isDownloaded,
        null,
        null,
        comicDetail,
        currentEpisode,
        currentEpisodeId != null,
        isVolumeDownloading,
        null,
        null,
        null,
        onClick,
        impl,
        (changedFlags shr 12 and 0xe) or 0x9000,
        changedFlags shr 24 and 0xe,
        902
    )
    t_2.A(impl, false, true, false, false)
    val scope = androidx.compose.animation.b_2.h(impl, false, true, false, false)
    // Registration happens only when b_2.h returns a scope. The arguments follow the order of the
    // variant 0 constructor, which matches ComicCard's own.
    if (scope != null) {
        scope.d = ComicCardLambda(
            changed,
            comicDetail,
            prefetchEpisodeCount,
            modifier,
            isDownloaded,
            downloadingEpisodes,
            downloadingVolumes,
            onPrefetch,
            onClick,
            changedFlags
        )
    }
}
