/*
 * Fills a LazyListScope with one row per Title, the layout picked by kind: 0 adds three
 * TitleListHeaders items before TitleItemView rows, 1 gives TitleItemView rows alone, any other
 * kind uses TitleItem rows. Rows have null keys and take the Title itself as content type.
 */
package app.home.titles

import androidx.compose.foundation.lazy.LazyListScope
import app.comic.ui2.TitleItemView
import kotlinx.collections.immutable.ImmutableList as TrackedList
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda

class TitleListBuilder(val items: TrackedList<Title>, val onItemClick: (Title?) -> Unit, val mode: Int, val kind: Int) : Lambda<Unit>(1),
    Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {

        when (kind) {
            0 -> {
                // Header items have null key and content type, so they are placed by position
                // ahead of the titles.
                scope.item(null, null, TitleListHeaders.top)
                scope.item(null, null, TitleListHeaders.middle)
                scope.item(null, null, TitleListHeaders.bottom)

                // mode is not used by the rows: every row is a TitleItemView.
                scope.items(items.size, null, { items[it] }) { TitleItemView(items[it], onItemClick) }
            }

            1 -> {
                scope.items(items.size, null, { items[it] }) { TitleItemView(items[it], onItemClick) }
            }

            else -> {
                scope.items(items.size, null, { items[it] }) { TitleItem(items[it], onItemClick) }
            }
        }
    }
}
