/*
 * Lays out three slots in one padded row, each slot getting weight 1.0f from the row scope, with a
 * fixed spacer built from spacing between neighbours. A non-null ComicDetail in a slot is drawn by
 * ComicCard with all row-level state forwarded unchanged. A null one becomes an empty spacer with
 * the same weight, so cards keep their width and position whichever slots are filled. Finally the
 * row registers a variant 1 ComicCardLambda holding its own arguments.
 */
package app.comic.ui

import X.t_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import app.deeplink.EpisodeSelection
import com.calvotor.mage2.generated.model.ComicDetail
import app.collection.b_2

/**
 * Row of up to three comic cards; an empty slot keeps its weighted width with a spacer.
 */
fun ComicRow(
    changed: Int,
    comicDetailRowList: Triple<ComicDetail?, ComicDetail?, ComicDetail?>,
    modifier: Modifier,
    isDownloaded: Boolean,
    downloadingEpisodes: b_2<Int>?,
    downloadingVolumes: b_2<Int>?,
    prefetchEpisodeCount: EpisodeSelection?,
    onPrefetch: (Int, ComicDetail) -> Unit,
    onClick: (String?) -> Unit,
    composer: Composer,
    changedFlags: Int
) {
    val impl = composer.h(2140566681)
    val base = Modifier
    val spacing = 16f
    // Spacing of 16 fills three of the padding arguments and 0 the fourth; the same value later
    // sizes the two spacers between slots.
    val rowModifier = PaddingKt.j(modifier, spacing, spacing, spacing, 0.0f, 8)
    impl.w(693286680)
    val policy = RowKt.a(Arrangement.a, Alignment.Companion.j, impl)
    impl.w(-1323940314)
    val compoundKeyHash = impl.P
    val localMap = impl.R()
    val nodeFactory = ComposeUiNode.Companion.b
    val rowContent = LayoutKt.d(rowModifier)
    // This is the same applier check as in ComicCard: anything other than an Applier ends in a
    // NullPointerException.
    if (impl.a !is Applier<*>) {
        ComposablesKt.b()
        throw NullPointerException()
    }
    impl.C()
    if (impl.O) {
        impl.j(nodeFactory)
    } else {
        impl.q()
    }
    Updater.b(impl, ComposeUiNode.Companion.g, policy)
    Updater.b(impl, ComposeUiNode.Companion.f, localMap)
    val setKeyHash = ComposeUiNode.Companion.j
    if (impl.O || impl.x() != compoundKeyHash) {
        t_2.x(compoundKeyHash, impl, compoundKeyHash, setKeyHash)
    }
    t_2.z(0, rowContent, SkippableUpdater(impl), impl, 2058660585)
    val rowScope = RowScopeInstance
    val firstComicDetail = comicDetailRowList.first
    val secondComicDetail = comicDetailRowList.second
    val thirdComicDetail = comicDetailRowList.third
    // The Triple is read by position, so slots appear first, second, third. A null in any
    // position, including the first, leaves a gap rather than shifting later cards over.
    if (firstComicDetail != null) {
        // Each branch gives impl.w its own key and ends with impl.W(false), so the card and spacer
        // branches of one slot are keyed apart.
        impl.w(474044555)
        val comicCardModifier = rowScope.a(base, 1.0f, true)
        val shiftedFlags = changedFlags shl 3
        // The flag value remaps changedFlags: bits 0xe stay put; 0x1c00, 0xe000 and 0x70000 move
        // up three bits into 0xe000, 0x70000 and 0x380000; 0x1c00000 and 0xe000000 pass through;
        // and 0x240 is always set. For example, 0x2000 gives 0x10240. The same expression is
        // repeated for the second and third slot, so it must be changed in all three.
        ComicCard(
            changed,
            firstComicDetail,
            prefetchEpisodeCount,
            comicCardModifier,
            isDownloaded,
            downloadingEpisodes,
            downloadingVolumes,
            onPrefetch,
            onClick,
            impl,
            (changedFlags and 0xe) or 0x240 or (shiftedFlags and 0xe000) or (shiftedFlags and 0x70000) or
                (shiftedFlags and 0x380000) or (changedFlags and 0x1c00000) or (changedFlags and 0xe000000)
        )
        impl.W(false)
    } else {
        impl.w(474045092)
        // A spacer with the same weight stands in for the missing card, so the other slots keep
        // their share of the width.
        val spacerModifier = rowScope.a(base, 1.0f, true)
        SpacerKt.a(impl, spacerModifier)
        impl.W(false)
    }
    // Both gaps are always emitted, even beside empty slots, so the row is always made of two
    // fixed gaps plus three equal weights.
    val tailComicSpacerModifier = SizeKt.t(base, spacing)
    SpacerKt.a(impl, tailComicSpacerModifier)
    if (secondComicDetail != null) {
        impl.w(474045234)
        val comicCardModifier = rowScope.a(base, 1.0f, true)
        val shiftedFlags = changedFlags shl 3
        ComicCard(
            changed,
            secondComicDetail,
            prefetchEpisodeCount,
            comicCardModifier,
            isDownloaded,
            downloadingEpisodes,
            downloadingVolumes,
            onPrefetch,
            onClick,
            impl,
            (changedFlags and 0xe) or 0x240 or (shiftedFlags and 0xe000) or (shiftedFlags and 0x70000) or
                (shiftedFlags and 0x380000) or (changedFlags and 0x1c00000) or (changedFlags and 0xe000000)
        )
        impl.W(false)
    } else {
        impl.w(474045772)
        val spacerModifier = rowScope.a(base, 1.0f, true)
        SpacerKt.a(impl, spacerModifier)
        impl.W(false)
    }
    SpacerKt.a(impl, SizeKt.t(base, spacing))
    if (thirdComicDetail != null) {
        impl.w(474045913)
        val comicCardModifier = rowScope.a(base, 1.0f, true)
        val shiftedFlags = changedFlags shl 3
        ComicCard(
            changed,
            thirdComicDetail,
            prefetchEpisodeCount,
            comicCardModifier,
            isDownloaded,
            downloadingEpisodes,
            downloadingVolumes,
            onPrefetch,
            onClick,
            impl,
            (changedFlags and 0xe) or 0x240 or (shiftedFlags and 0xe000) or (shiftedFlags and 0x70000) or
                (shiftedFlags and 0x380000) or (changedFlags and 0x1c00000) or (changedFlags and 0xe000000)
        )
        impl.W(false)
    } else {
        impl.w(474046450)
        val spacerModifier = rowScope.a(base, 1.0f, true)
        SpacerKt.a(impl, spacerModifier)
        impl.W(false)
    }
    // When a scope is returned, it gets a ComicCardLambda built with the variant 1 constructor,
    // whose argument order matches ComicRow's.
    val scope = androidx.compose.animation.b_2.h(impl, false, true, false, false)
    if (scope != null) {
        scope.d = ComicCardLambda(
            changed,
            comicDetailRowList,
            modifier,
            isDownloaded,
            downloadingEpisodes,
            downloadingVolumes,
            prefetchEpisodeCount,
            onPrefetch,
            onClick,
            changedFlags
        )
    }
}
