package app.comicdetail.ui

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListStateKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.SnapshotStateKt
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.livedata.LiveDataAdapterKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShapeKt
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.StringResources_androidKt
import app.collection.TrackedList
import app.collection.persistent.SmallPersistentTrackedList
import app.data.history.IndexWord
import app.favorite.ui.LazyListStateLambda
import app.index.IndexGroups
import app.layout.LayoutGroups
import app.screens.ScreenRestartLambda
import app.titlelist.TitleListViewModel
import app.ui.compose.ScrollIndicators
import app.util2.CommonUtils
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Titles grouped by index word in a lazy list, with a column of group selectors
 * at the end edge that scrolls the list to the chosen group.
 */
fun IndexWordList(
    indexWords: TrackedList<*>,
    displayContents: TrackedList<*>,
    onClickTitle: Function1<*, *>,
    onClickIndexWord: Function1<*, *>,
    fetchTitleIfNeeded: Function1<*, *>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    // Every w group opened below is closed by a matching W(false) or endGroups call, and the last
    // W(false) closes this group.
    val impl = composer.h(-285070979)
    val companion = Modifier
    val listState = LazyListStateKt.a(0, 3, impl)
    impl.w(773894976)
    impl.w(-492369756)
    // The coroutine scope is created only on first composition, while the slot still holds
    // Composer.Empty. It is reused afterwards, so selector clicks launch into the same scope
    // across recompositions.
    val rememberedScope = impl.x()
    val empty = Composer.Empty
    val scopeCanceller = if (rememberedScope == empty) {
        androidx.compose.animation.b_2.e(EffectsKt.g(EmptyCoroutineContext, impl), impl)
    } else {
        rememberedScope
    }
    impl.W(false)
    val coroutineScope = (scopeCanceller as CompositionScopedCoroutineScopeCanceller).a
    impl.W(false)
    impl.w(-492369756)
    // The derived state is built once and stored with r. Later compositions read that instance
    // instead of rebuilding it from listState.
    var rememberedIndex = impl.x()
    if (rememberedIndex == empty) {
        rememberedIndex = SnapshotStateKt.d(LazyListStateLambda(listState, 1))
        impl.r(rememberedIndex)
    }
    impl.W(false)
    // index of the first visible item, derived from the list state
    val currentIndex = rememberedIndex as State<*>
    val fillElement: FillElement = SizeKt.c
    impl.w(733328855)
    val boxPolicy = BoxKt.c(Alignment.Companion.a, false, impl)
    impl.w(-1323940314)
    val boxKeyHash = impl.P
    val boxLocals = impl.R()
    val factory = ComposeUiNode.Companion.b
    val boxContent = LayoutKt.d(fillElement)
    val applier = impl.a
    if (applier !is Applier<*>) {
        ComposablesKt.b()
    }
    impl.C()
    // While inserting, a new node is created from factory; otherwise the existing node is reused.
    if (impl.O) {
        impl.j(factory)
    } else {
        impl.q()
    }
    val setMeasurePolicy = ComposeUiNode.Companion.g
    Updater.b(impl, setMeasurePolicy, boxPolicy)
    val setLocals = ComposeUiNode.Companion.f
    Updater.b(impl, setLocals, boxLocals)
    val setKeyHash = ComposeUiNode.Companion.j
    // The key hash is written only on insert or when the stored value differs from boxKeyHash.
    if (impl.O || impl.x() != boxKeyHash) {
        LayoutGroups.setCompositeKeyHash(boxKeyHash, impl, boxKeyHash, setKeyHash)
    }
    LayoutGroups.startContent(0, boxContent, SkippableUpdater<ComposeUiNode>(impl), impl, 2058660585)
    val boxScope = BoxScopeInstance.a
    LazyDslKt.a(
        SizeKt.e(companion, 1.0f), listState, null, false, null, null, null, false,
        IndexWordListContent(indexWords, fetchTitleIfNeeded, displayContents, onClickTitle, changed), impl,
        6, 252
    )
    ScrollIndicators.lazyListIndicator(listState, null, false, impl, 384, 2)
    val arrangement = Arrangement.g
    val columnModifier = BackgroundKt.b(
        boxScope.c(SizeKt.g(companion, 398f), Alignment.Companion.f), Color.h, RectangleShapeKt.a
    )
    impl.w(-483455358)
    val columnPolicy = ColumnKt.a(arrangement, Alignment.Companion.m, impl)
    impl.w(-1323940314)
    val columnKeyHash = impl.P
    val columnLocals = impl.R()
    val columnContent = LayoutKt.d(columnModifier)
    if (applier !is Applier<*>) {
        ComposablesKt.b()
    }
    impl.C()
    if (impl.O) {
        impl.j(factory)
    } else {
        impl.q()
    }
    Updater.b(impl, setMeasurePolicy, columnPolicy)
    Updater.b(impl, setLocals, columnLocals)
    if (impl.O || impl.x() != columnKeyHash) {
        LayoutGroups.setCompositeKeyHash(columnKeyHash, impl, columnKeyHash, setKeyHash)
    }
    LayoutGroups.startContent(0, columnContent, SkippableUpdater<ComposeUiNode>(impl), impl, 2058660585)
    impl.w(1398220443)
    // Reading currentIndex.value here makes the selectors recompose when the first visible item
    // changes. A group is marked selected when it matches the group of the index word at that
    // position.
    for (group in IndexGroups.all(10)) {
        val label = StringResources_androidKt.a(androidx.room.a_2.d(group), impl)
        val selected = (indexWords.get((currentIndex.value as Number).toInt()) as IndexWord).group == group
        AlphabetSelector(
            0, IndexWordClickLambda(indexWords, coroutineScope, onClickIndexWord, group, listState), impl,
            null, label, selected
        )
    }
    // The first call closes the column and the second the box, mirroring the order they were
    // opened.
    LayoutGroups.endGroups(impl, false, false, true, false)
    LayoutGroups.endGroups(impl, false, false, true, false)
    impl.W(false)
    // a0 gives null when there is no restart scope. Otherwise a restart re-enters through variant
    // 0 with the same arguments.
    val scope = impl.a0()
    if (scope != null) {
        scope.d = DetailContentLambda(
            indexWords, displayContents, onClickTitle, onClickIndexWord, fetchTitleIfNeeded, companion, changed, 0
        )
    }
}

fun IndexWordScreen(
    viewModel: TitleListViewModel,
    onClickTitle: Function1<*, *>,
    onClickIndexWord: Function1<*, *>,
    fetchTitleIfNeeded: Function1<*, *>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val impl = composer.h(1156916900)
    val companion = Modifier
    val indexWordsState = LiveDataAdapterKt.a(viewModel.indexWords, impl)
    val displayContentsState = LiveDataAdapterKt.a(viewModel.displayContents, impl)
    // Nothing is drawn while indexWords has no value. A missing displayContents value falls back
    // to an empty list instead.
    val indexWordValues = indexWordsState.value as List<*>?
    if (indexWordValues != null) {
        val indexWords = CommonUtils.toImmutableList(indexWordValues as Iterable<*>)
        val displayValues = displayContentsState.value as List<*>?
        val displayContents = (if (displayValues == null) null else CommonUtils.toImmutableList(displayValues as Iterable<*>))
            ?: SmallPersistentTrackedList.EMPTY
        // Shifting by 3 moves each caller group one slot along, because the view model's slot is
        // replaced by two list slots. For example, changed bits 0x70 become 0x380. The 0x40 bit is
        // always set.
        val shifted = changed shl 3
        IndexWordList(
            indexWords, displayContents, onClickTitle, onClickIndexWord, fetchTitleIfNeeded, null, impl,
            (shifted and 0x380) or 0x40 or (shifted and 0x1c00) or (shifted and 0xe000)
        )
    }
    val scope = impl.a0()
    if (scope != null) {
        scope.d = ScreenRestartLambda(
            viewModel, onClickTitle, onClickIndexWord, fetchTitleIfNeeded, companion, changed, 1
        )
    }
}
