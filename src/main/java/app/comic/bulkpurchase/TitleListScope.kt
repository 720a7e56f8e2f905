package app.comic.bulkpurchase

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.comic.ui2.FavoriteGridItemLambda
import app.pager.ListItemMapper
import kotlin.jvm.internal.Lambda

class TitleListScope(
    private val comics: List<Any?>,
    private val comicIds: List<Any?>,
    private val onComicSelected: TitleFavoriteHandler,
    private val selectedIndices: Array<Int>,
    private val titles: List<Any?>,
    private val itemCount: Int
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope): Unit {
        var size = this.comics.size
        // This emits one lazy item per entry in comics. The key is null, so items are tracked by
        // position, and per-item state follows the index when the list changes.
        p1.items(size, null, ListItemMapper(this.comics, 28), composableLambdaInstance(-632812321, true, FavoriteGridItemLambda(this.comics, this.comicIds, this.onComicSelected, this.selectedIndices, this.titles, this.itemCount, 1)))
        return Unit
    }
}
