/*
 * Supplies item bodies for pagers and lazy lists. Each call receives a scope, an index, a Composer
 * and changed bits, picks the element at index from source or label, and hands it to the screen
 * composable chosen by mode. Every mode except 0 first merges scope and index checks into a dirty
 * mask and may call composer.E() instead of composing; mode 0 composes on every call. flags
 * carries the caller's bits, which each branch shifts and masks into the form its composable
 * takes.
 */
package app.pager

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import app.block.ui.BlockGridItem
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.comic.IncrementalSearch
import app.data.history.ContentGenre
import app.data.history.ViewedTitleEntity
import app.util.EnumUtils
import app.handler.ItemSelectHandler
import app.lists.StableList
import app.magazine.ui.PurchasedMagazineItem
import app.search.ui.KeywordTitleItems
import app.titlehistory.SemanticsTagLambda
import app.titlehistory.TitleViewedItem
import com.calvotor.mage2.generated.model.Block
import com.calvotor.mage2.generated.model.Grid
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.generated.model.TitleMagazine
import kotlin.jvm.internal.Lambda

/**
 * Item content lambdas of the shape `(scope, index, composer, changed) -> Unit`; [mode] selects the body.
 *
 * Modes:
 *   0    = pager page      (source: list of [PagerTab], label: String, callback: [ItemSelectHandler])
 *   1    = magazine item   (source: list of [Title], label: list of [TitleMagazine])
 *   2    = keyword title   (source: list of [IncrementalSearch], label: String)
 *   3    = viewed title    (source: list of [ViewedTitleEntity], label: second handler)
 *   else = block grid      (source: array of [Grid], label: [Block])
 */
class PagerItemLambda(
    val source: Any?,
    val label: Any?,
    val callback: Function<*>?,
    val flags: Int,
    val mode: Int,
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * Builds a mode 3 item. For that mode, callback and label are the two Function1 handlers
     * passed to TitleViewedItem in that order.
     */
    constructor(source: TrackedList<*>?, callback: Function1<*, *>?, label: Function1<*, *>?, flags: Int) :
        this(source, label, callback, flags, 3)

    /**
     * Builds a mode 1 item. The first parameter is the TitleMagazine list, stored as label, and
     * the last is the Title list, stored as source, so index selects from the magazine list.
     */
    constructor(label: TrackedList<*>?, callback: Function2<*, *, *>?, flags: Int, source: TrackedList<*>?) :
        this(source, label, callback, flags, 1)

    /**
     * All four arguments arrive untyped. index and changed must be Numbers and composerValue must
     * be a Composer, or the casts throw before any mode runs.
     */
    override fun invoke(scopeValue: Any?, indexValue: Any?, composerValue: Any?, changedValue: Any?) {
        val modifier = Modifier
        val composer = composerValue as Composer
        val index = (indexValue as Number).toInt()
        val changed = (changedValue as Number).toInt()
        when (mode) {
            0 -> {
                val scope = scopeValue as PagerScope
                val tab = (source as StableList<*>).get(index) as PagerTab
                // source must be a StableList of PagerTab, and an index past its end throws. flags
                // is shifted right by three and masked with 0x3f0, so flags 0x380 becomes 0x70 and
                // flag bits below 0x80 drop out.
                ReservationListScreen.SortedReservationList(
                    tab,
                    label as String,
                    callback as ItemSelectHandler,
                    null,
                    null,
                    composer,
                    flags shr 3 and 0x3f0)
            }
            1 -> {
                val scope = scopeValue as LazyItemScope
                var dirty = changed
                // Bits 0xe and 0x70 of changed come from the caller. The composer is asked only
                // when a field is zero, adding 4 or 2 for the scope and 32 or 16 for the index.
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                // Only the bits under 0x2db matter here. Changed 0x80 with both checks false gives
                // 0x80 | 2 | 16 = 0x92 = 146, and only then does composer.i() decide whether
                // composer.E() runs in place of the item. Changed 0 gives 18 and always composes.
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val magazine: TitleMagazine = (label as List<*>).get(index) as TitleMagazine

                    // for type 1, find the title whose id matches the magazine's titleId
                    var magazineParent: Title? = null
                    // Only type 1 magazines look up a parent title; every other type is passed
                    // with a null parent.
                    if (magazine.type == 1) {
                        val iterator: Iterator<*> = (source as StableList<*>).iterator()
                        var magazineParentTmp: Title?
                        while (true) {
                            if (!iterator.hasNext()) { magazineParentTmp = null; break }
                            val item = iterator.next()
                            val magazineValue: Title = item as Title

                            val titleId = magazine.titleId
                            val itemTitleId = magazineValue.titleId
                            // A magazine with a null titleId never matches. The first title with
                            // an equal titleId wins, and no match leaves the parent null.
                            if (titleId != null && titleId == itemTitleId) {
                                magazineParentTmp = item
                                break
                            }
                        }
                        magazineParent = magazineParentTmp
                    }
                    PurchasedMagazineItem.Content(
                        magazine,
                        magazineParent,
                        callback as Function2<String?, String?, Unit?>?,
                        null,
                        composer,
                        (flags shr 9 and 896) or 72)
                }
            }
            2 -> {
                val scope = scopeValue as LazyItemScope
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = changed or (if (composer.L(scope)) 4 else 2)
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val searchItem: IncrementalSearch = (source as List<*>).get(index) as IncrementalSearch
                    val titleId = searchItem.titleId
                    // findByCode returns null for an unknown type code, and such items are shown
                    // as MANGA.
                    val genre: ContentGenre? = EnumUtils.findByCode(searchItem.type, ContentGenre.values()) as ContentGenre?
                    val btnCorner = ContentGenre.MANGA
                    val genreTypeValue = genre ?: btnCorner
                    // Bits 0xe of flags pass through and bits 0x1c00 are moved up by three to
                    // 0xe000, so flags 0x1c0e gives 0xe00e.
                    val latched = flags and 14 or (flags shl 3 and 57344)
                    KeywordTitleItems.KeywordTitleRow(label as String, titleId, searchItem.titleName, genreTypeValue, callback as Function1<ContentGenre, Unit>, null, composer, latched)
                }
            }
            3 -> {
                val scope = scopeValue as LazyItemScope
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.L(scope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    val entity: ViewedTitleEntity = (source as List<*>).get(index) as ViewedTitleEntity
                    // Attaches the list tag semantics from SemanticsTagLambda to each row without
                    // merging descendants.
                    val modifier2 = modifier.semantics(false, SemanticsTagLambda.listTagSemantics)
                    // flags bits 0x70 and 0x380 pass through unshifted with 8 added, so flags
                    // 0x3f0 gives 0x3f8.
                    TitleViewedItem(entity, callback as (Function1<ContentGenre, Unit>?), label as (Function1<String, Unit>?), modifier2, composer, (flags and 112) or 8 or (flags and 896))
                }
            }
            else -> {
                val scope = scopeValue as LazyItemScope
                var dirty = changed
                if ((changed and 0xe) == 0) {
                    dirty = (if (composer.L(scope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if (composer.d(index)) 32 else 16)
                }
                if ((dirty and 0x2db) == 146 && composer.i()) {
                    composer.E()
                } else {
                    // source here is an Array of Grid rather than a list, and label is a Block
                    // that may be null.
                    val grid: Grid = (source as Array<*>).get(index) as Grid
                    val columnLp = SizeKt.t(modifier, 247)
                    // Only flags bits 0x1c00 are forwarded, shifted down to 0x380 and merged with
                    // the fixed bits 0xc36c48; for example, flags 0x1c00 adds 896.
                    BlockGridItem.showGridItem(
                        label as Block?,
                        grid,
                        callback as Function2<String, String, Unit>,
                        354,
                        247,
                        columnLp,
                        0.69774014f,
                        false,
                        null,
                        composer,
                        ((flags shr 3) and 896) or 0xc36c48,
                        256)
                }
            }
        }
    }
}
