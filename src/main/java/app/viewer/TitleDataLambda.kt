/*
 * Wraps one of two per-title operations, chosen by kind, as a function over an untyped input. Kind
 * 0 takes a Title and adds index to favorites when its favoriteStatus is 1, returning Unit. Kind 1
 * takes a ParametersDatabase and maps the stored comic rows for title id index into ComicDetail
 * objects. Any other kind ends in an IndexOutOfBoundsException.
 */
package app.viewer

import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Title
import com.calvotor.mage2.model.sqlite.database.database.ParametersDatabase

internal class TitleDataLambda(
    private val index: Int,
    private val kind: Int,
) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        return when (kind) {
            0 -> {
                // An input of another type fails this cast with a ClassCastException.
                input as Title
                if (input.favoriteStatus == 1) {
                    FavoriteTitles.addFavorite(index, {})
                }
                Unit
            }

            1 -> {
                input as ParametersDatabase
                // Each column is copied one to one, so an empty query returns an empty list.
                input.getParameterDao().getComicDetailsByTitleId(index)
                    .map { comic ->
                        ComicDetail(
                            comicId = comic.comicId,
                            titleId = comic.titleId,
                            comicName = comic.comicName,
                            volume = comic.volume,
                            publishedOrder = comic.publishedOrder,
                            coverImageUrl = comic.coverImageUrl,
                            badge = comic.badge,
                            point = comic.point,
                            isTrialReading = comic.isTrialReading,
                            isViewed = comic.isViewed,
                            viewingDirection = comic.viewingDirection,
                            volumeDetailText = comic.volumeDetailText,
                            bonusOutlineText = comic.bonusOutlineText,
                            bonusDetailText = comic.bonusDetailText,
                            contentsText = comic.contentsText,
                            discountPoint = comic.discountPoint,
                            campaignText = comic.campaignText
                        )
                    }
            }

            else -> {
                (input as Number).toInt()
                throw IndexOutOfBoundsException("Sequence doesn't contain element at index $index.")
            }
        }
    }
}
