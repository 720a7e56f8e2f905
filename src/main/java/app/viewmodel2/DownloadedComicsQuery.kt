package app.viewmodel2

import app.comic.ComicDetail2
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

/**
 * ViewerLambda's case 4, moved out for the purchased title page's volume tab in free mode: the
 * volumes of title sortOrder stored on the device, in instance's order (ComicIdComparator), as
 * ComicDetail rows.
 */
class DownloadedComicsQuery(private val sortOrder: Int, private val instance: Comparator<*>) : (ParametersDatabase) -> Any? {
    override fun invoke(p1: ParametersDatabase): Any? {
        val db = p1 as ParametersDatabase
        val sortedList =
            db.getParameterDao().getComicDetailsByTitleId(sortOrder).sortedWith(instance as Comparator<ComicDetail2>)
        val outList =
            sortedList.map { aitem ->
                ComicDetail(
                    aitem.comicId,
                    aitem.titleId,
                    aitem.comicName,
                    aitem.volume,
                    aitem.publishedOrder,
                    aitem.coverImageUrl,
                    aitem.badge,
                    aitem.point,
                    aitem.isTrialReading,
                    aitem.isViewed,
                    aitem.viewingDirection,
                    aitem.volumeDetailText,
                    aitem.bonusOutlineText,
                    aitem.bonusDetailText,
                    aitem.contentsText,
                    aitem.discountPoint,
                    null,
                    aitem.campaignText,
                )
            }
        return outList
    }
}
