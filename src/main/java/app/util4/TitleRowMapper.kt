package app.util4

import app.comic.Title2
import com.calvotor.mage2.generated.model.Title
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun toTitle(origin: Title2): Title {
    val builder = Moshi.Builder()
    builder.add(KotlinJsonAdapterFactory())
    val parsed = builder.build().adapter<Array<Int>>(Array<Int>::class.java, emptySet())
        .fromJson(origin.episodeIdList!!) as Array<Int>?
    val episodeIdList = parsed ?: arrayOf()
    val emptyEpisodeIds = arrayOf<Int>()
    return Title(
        origin.authorText!!, origin.bannerImageUrl!!, origin.campaignText!!, episodeIdList, origin.episodeOrder,
        origin.favoriteDisplay, origin.favoriteScore, origin.favoriteStatus, origin.firstEpisodeId,
        origin.freeEpisodeCount, origin.freeEpisodeUpdateCycleText!!, origin.introductionText!!,
        origin.magazineCategory, origin.newEpisodeUpdateCycleText!!, origin.publishCategory,
        origin.supportDisplay, origin.supportScore, origin.supportStatus, origin.thumbnailImageUrl!!,
        origin.thumbnailRectImageUrl!!, origin.titleId, origin.titleName!!, origin.titleTicketEnabled,
        origin.episodeFreeUpdated, origin.featureImageUrl, emptyEpisodeIds, origin.shortIntroductionText,
        origin.lastReadEpisodeId, null, origin.noticeText, null
    )
}
