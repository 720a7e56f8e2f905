/*
 * Carries one episode's viewer payload: ids, page count, start page and index, the ComicPage list,
 * ad background URLs, neighbouring episode ids, points, share, comment, contents, advertisement
 * and recommendation data. Every field from name onward is nullable. comicName, volume,
 * errorMessage and status are bare constructor parameters, so they are accepted but never stored.
 */
package app.data.history

import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.ComicContents
import com.calvotor.mage2.generated.model.ComicPage
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.generated.model.ViewerRecommendation

/**
 * Not a data class, so equality is by reference, and the arrays are the caller's own instances.
 */
class ZenteTixData(
    val titleId: Int,
    val episodeId: Int,
    comicName: String,
    volume: String,
    val pageCount: Int,
    val stillAdvertisementBackgroundPortraitImageUrl: String,
    val stillAdvertisementBackgroundLandscapeImageUrl: String,
    val startPage: Int,
    val pageList: Array<ComicPage>,
    val pageIndex: Int,
    errorMessage: String,
    status: String,
    val name: String?,
    val previousEpisodeId: Int?,
    val nextEpisodeId: Int?,
    val previousEpisodeUrl: String?,
    val freePoint: Int?,
    val point: Int?,
    val shareUrl: String?,
    val shareText: String?,
    val commentCount: Int?,
    val magazineName: String?,
    val ratingText: String?,
    val titleShare: TitleShare?,
    val contents: Array<ComicContents>?,
    val advertisements: Array<Advertisement>?,
    val videoAdvertisements: Array<Advertisement>?,
    val favoriteState: FavoriteState?,
    val maxPoint: Int?,
    val minPoint: Int?,
    val categoryIds: Array<Int?>?,
    val subCategoryIds: Array<Int?>?,
    val recommendations: Array<ViewerRecommendation>?
)
