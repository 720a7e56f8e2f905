package app.data.history

import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.generated.model.ViewerRecommendation

/**
 * Holds data only. advertisementList, recommendedIds and genreIds hold non-null entries, while
 * pageList, episodeList, magazines, stillAdvertisements and viewerRecommendations may contain null
 * entries, so each element needs its own check.
 */
class TitleContent(
    val advertisementList: Array<Advertisement>,
    val firstEpisodeId: Int?,
    val lastEpisodeId: Int?,
    val totalEpisodes: Int,
    val freeEpisodes: Int,
    val pageCount: Int,
    val pageList: Array<EpisodePage?>,
    val episodeList: Array<Episode?>,
    val titleName: String,
    val magazines: Array<Magazine?>?,
    val rentalPrice: Int?,
    val discountPrice: Int?,
    val pointPrice: Int?,
    val sortOrder: Int,
    val stillAdvertisementBackgroundPortraitImageUrl: String,
    val stillAdvertisementBackgroundLandscapeImageUrl: String,
    val ratingCount: Int,
    val titleShare: TitleShare?,
    val stillAdvertisements: Array<Advertisement?>?,
    val nextEpisodeId: Int?,
    val previousEpisodeId: Int?,
    val recommendedIds: Array<Int>?,
    val bannerId: Int?,
    val genreIds: Array<Int>?,
    val viewerRecommendations: Array<ViewerRecommendation?>?
)
