/*
 * Converts a title between the device's Title2 row and the API's Title, in both directions.
 * Episode and genre id lists are stored as JSON number arrays and pass through a Moshi adapter
 * built with Kotlin reflection support. toTitle therefore reads back the strings that toTitleData
 * writes.
 */
package app.util4

import app.comic.Title2
import com.calvotor.mage2.generated.model.Title
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

fun toTitle(origin: Title2): Title {
    val builder = Moshi.Builder()
    builder.add(KotlinJsonAdapterFactory())
    // episodeIdList and every text column read with !! must be non-null, or a NullPointerException
    // is thrown. A stored "[3,5]" parses to [3, 5], and a JSON null gives an empty array.
    val parsed = builder.build().adapter<Array<Int>>(Array<Int>::class.java, emptySet())
        .fromJson(origin.episodeIdList!!) as Array<Int>?
    val episodeIdList = parsed ?: arrayOf()
    // A null genre column gives an empty array rather than null.
    val emptyEpisodeIds = origin.genreIdList?.let {
        builder.build().adapter<Array<Int>>(Array<Int>::class.java, emptySet()).fromJson(it)
    } ?: arrayOf<Int>()
    // The arguments are positional, so they must keep the order of Title's constructor.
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

/**
 * The title as the parameters database stores it (the Title table that toTitle reads back), as a
 * finished download saves it with its volume or episode.
 */
fun toTitleData(origin: Title): Title2 {
    val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    val ids = moshi.adapter<Array<Int>>(Array<Int>::class.java, emptySet())
    // An episodeIdList of [3, 5] is stored as "[3,5]". A null genre list stays null, a null
    // noticeText becomes "", and the last argument is the current time.
    return Title2(
        origin.titleId, origin.authorText, origin.bannerImageUrl, origin.campaignText, 0,
        origin.episodeFreeUpdated, ids.toJson(origin.episodeIdList), origin.episodeOrder, origin.favoriteDisplay,
        origin.favoriteScore, origin.favoriteStatus, origin.featureImageUrl, origin.firstEpisodeId,
        origin.freeEpisodeCount, origin.freeEpisodeUpdateCycleText, origin.genreIdList?.let { ids.toJson(it) },
        origin.introductionText, origin.shortIntroductionText, origin.lastReadEpisodeId, origin.magazineCategory,
        origin.newEpisodeUpdateCycleText, origin.noticeText ?: "", origin.publishCategory, origin.supportDisplay,
        origin.supportScore, origin.supportStatus, origin.thumbnailImageUrl, origin.thumbnailRectImageUrl,
        origin.titleName, origin.titleTicketEnabled, java.util.Date()
    )
}
