package app.data.history

import com.calvotor.mage2.generated.model.Advertisement
import com.calvotor.mage2.generated.model.Episode
import com.calvotor.mage2.generated.model.EpisodePage
import com.calvotor.mage2.generated.model.Magazine
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.generated.model.ViewerRecommendation

/**
 * An episode's viewer data (EpisodeRepository.fromViewerResponse fills it from /episode/viewer in
 * the response's order): its pages and ads, the title's episodes, the next (selectedEpisodeId) and
 * previous (bookmarkEpisodeId) episode, the page slider and blank first page switches
 * (freeEpisodeFlag, freeTitleFlag), the comment count and switch (primaryCount, secondaryCount),
 * the ad views' states (primaryStateCode, secondaryStateCode) and their backgrounds, tags and
 * recommendations. advertisements, titleDescriptors and tags hold non-null entries, while
 * pageList, episodes, magazines, secondaryAdvertisements and recommendations may contain null
 * entries, so each element needs its own check.
 */
class TitleContent(
    val advertisements: Array<Advertisement>,
    val magazineId: Int?,
    val selectedEpisodeId: Int?,
    val supportStatus: Int,
    val freeEpisodeFlag: Int,
    val freeTitleFlag: Int,
    val pageList: Array<EpisodePage?>,
    val episodes: Array<Episode?>,
    val titleName: String,
    val magazines: Array<Magazine?>?,
    val bookmarkEpisodeId: Int?,
    val primaryCount: Int?,
    val secondaryCount: Int?,
    val primaryStateCode: Int,
    val primaryText: String,
    val secondaryText: String,
    val secondaryStateCode: Int,
    val titleShare: TitleShare?,
    val secondaryAdvertisements: Array<Advertisement?>?,
    val magazineCategory: Int?,
    val publishCategory: Int?,
    val titleDescriptors: Array<Int>?,
    val favoriteScore: Int?,
    val tags: Array<Int>?,
    val recommendations: Array<ViewerRecommendation?>?
)
