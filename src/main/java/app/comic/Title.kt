/*
 * Holds one comic title's record as an immutable value with no behaviour of its own. As a data
 * class, it gets equals, hashCode, toString and copy generated over every constructor property.
 */
package app.comic

import java.util.Date

/**
 * Only five properties accept null: episodeFreeUpdated, featureImageUrl, genreIdList,
 * shortIntroductionText and lastReadEpisodeId. Every other property must be supplied non-null.
 */
data class Title (
    val titleId: Int,
    val authorText: String,
    val bannerImageUrl: String,
    val campaignText: String,
    val communityId: Int,
    val episodeFreeUpdated: String?,
    val episodeIdList: String,
    val episodeOrder: Int,
    val favoriteDisplay: Int,
    val favoriteScore: Int,
    val favoriteStatus: Int,
    val featureImageUrl: String?,
    val firstEpisodeId: Int,
    val freeEpisodeCount: Int,
    val freeEpisodeUpdateCycleText: String,
    val genreIdList: String?,
    val introductionText: String,
    val shortIntroductionText: String?,
    val lastReadEpisodeId: Int?,
    val magazineCategory: Int,
    val newEpisodeUpdateCycleText: String,
    val noticeText: String,
    val publishCategory: Int,
    val supportDisplay: Int,
    val supportScore: Int,
    val supportStatus: Int,
    val thumbnailImageUrl: String,
    val thumbnailRectImageUrl: String,
    val titleName: String,
    val titleTicketEnabled: Int,
    val updateAt: Date
) {
}
