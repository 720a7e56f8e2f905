package app.util4

import app.comic.Title2
import com.calvotor.mage2.generated.model.Title

/**
 * A title stored on the device (the Title table's row) as the API's title; the episode and genre
 * id lists are stored as JSON arrays of numbers, and text columns stored as NULL become "".
 */
fun Title2.toTitle(): Title = Title(
    authorText = authorText ?: "",
    bannerImageUrl = bannerImageUrl ?: "",
    campaignText = campaignText ?: "",
    episodeIdList = idList(episodeIdList),
    episodeOrder = episodeOrder,
    favoriteDisplay = favoriteDisplay,
    favoriteScore = favoriteScore,
    favoriteStatus = favoriteStatus,
    firstEpisodeId = firstEpisodeId,
    freeEpisodeCount = freeEpisodeCount,
    freeEpisodeUpdateCycleText = freeEpisodeUpdateCycleText ?: "",
    introductionText = introductionText ?: "",
    magazineCategory = magazineCategory,
    newEpisodeUpdateCycleText = newEpisodeUpdateCycleText ?: "",
    publishCategory = publishCategory,
    supportDisplay = supportDisplay,
    supportScore = supportScore,
    supportStatus = supportStatus,
    thumbnailImageUrl = thumbnailImageUrl ?: "",
    thumbnailRectImageUrl = thumbnailRectImageUrl ?: "",
    titleId = titleId,
    titleName = titleName ?: "",
    titleTicketEnabled = titleTicketEnabled,
    episodeFreeUpdated = episodeFreeUpdated,
    featureImageUrl = featureImageUrl,
    genreIdList = idList(genreIdList),
    shortIntroductionText = shortIntroductionText,
    lastReadEpisodeId = lastReadEpisodeId,
    noticeText = noticeText,
)

private fun idList(json: String?): Array<Int> =
    Regex("-?\\d+").findAll(json ?: "").map { it.value.toInt() }.toList().toTypedArray()
