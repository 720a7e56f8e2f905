/*
 * Fills a lazy list with one BulkPurchaseComicRow per element of comics. Each element is cast to
 * ComicDetail, so any other type throws.
 */
package app.comic.bulkpurchase

import androidx.compose.foundation.lazy.LazyListScope
import com.calvotor.mage2.generated.model.ComicDetail
import kotlin.jvm.internal.Lambda

class TitleListScope(
    private val comics: List<Any?>,
    private val comicIds: List<Any?>,
    private val onComicSelected: TitleFavoriteHandler,
    private val selectedIndices: Array<Int>?,
    private val titles: List<Any?>,
    private val itemCount: Int = 0
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(p1: LazyListScope): Unit {
        var size = this.comics.size
        // A null key makes the lazy list key items by position.
        p1.items(size, null) { index ->
            val comic = this@TitleListScope.comics[index] as ComicDetail
            // The row is marked when its id is in comicIds and enabled when the id is not in
            // titles, and a tap passes the comic to onComicSelected.
            BulkPurchaseComicRow(comic, comicIds.contains(comic.comicId), !titles.contains(comic.comicId)) { onComicSelected.invoke(comic) }
        }
        return Unit
    }
}
