/*
 * Builds lazy-list content in one of two modes, picked by which public constructor was used. The
 * shelf constructor delegates to ShelfListContent. The count constructor emits itemCount rows
 * rendered by ItemListContent. Arguments are kept in untyped slots and cast back in invoke.
 */
package app.comicdetail.ui

import androidx.compose.foundation.lazy.LazyListScope
import kotlinx.collections.immutable.ImmutableList as TrackedList
import app.data.history.ShelfSettings
import app.event.compose.ItemListContent
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.I_2

/**
 * The meaning of the first and second slots depends on kind. For kind 0 they hold the title list
 * and the item-click callback. For kind 1 both hold I_2 values.
 */
class ListContentBuilder private constructor(
    private val kind: Int,
    private val itemCount: Int,
    private val entries: List<*>,
    private val first: Any?,
    private val listener: (Int) -> Unit,
    private val second: Any?
) : Function1<LazyListScope, Unit> {

    constructor(
        itemCount: Int,
        entries: List<*>,
        first: I_2,
        listener: (Int) -> Unit,
        second: I_2
    ) : this(1, itemCount, entries, first, listener, second)

    /**
     * itemCount is fixed at 0 here because the shelf branch never reads it.
     */
    constructor(
        shelves: TrackedList<ShelfSettings>,
        listener: (Int) -> Unit,
        titles: TrackedList<Title>,
        onClickItem: (Int) -> Unit
    ) : this(0, 0, shelves, titles, listener, onClickItem)

    override fun invoke(p1: LazyListScope) {
        // Only kind 0 takes the shelf path. Any other value falls through to the items branch.
        when (kind) {
            0 -> ShelfListContent(
                entries as TrackedList<ShelfSettings>, listener, first as TrackedList<Title>, second as (Int) -> Unit
            )(p1)

            else -> {
                p1.items(
                    itemCount,
                    itemContent = ItemListContent(
                        entries,
                        first as I_2,
                        listener,
                        second as I_2
                    )
                )
            }
        }
    }
}
