package app.comic

import java.util.Date

/**
 * One row of the Title table, its fields in column order; updateAt is stored through
 * DateConverter.
 */
data class Title2(
    @JvmField val titleId: Int,
    @JvmField val authorText: String?,
    @JvmField val bannerImageUrl: String?,
    @JvmField val campaignText: String?,
    @JvmField val communityId: Int,
    @JvmField val episodeFreeUpdated: String?,
    @JvmField val episodeIdList: String?,
    @JvmField val episodeOrder: Int,
    @JvmField val favoriteDisplay: Int,
    @JvmField val favoriteScore: Int,
    @JvmField val favoriteStatus: Int,
    @JvmField val featureImageUrl: String?,
    @JvmField val firstEpisodeId: Int,
    @JvmField val freeEpisodeCount: Int,
    @JvmField val freeEpisodeUpdateCycleText: String?,
    @JvmField val genreIdList: String?,
    @JvmField val introductionText: String?,
    @JvmField val shortIntroductionText: String?,
    @JvmField val lastReadEpisodeId: Int?,
    @JvmField val magazineCategory: Int,
    @JvmField val newEpisodeUpdateCycleText: String?,
    @JvmField val noticeText: String?,
    @JvmField val publishCategory: Int,
    @JvmField val supportDisplay: Int,
    @JvmField val supportScore: Int,
    @JvmField val supportStatus: Int,
    @JvmField val thumbnailImageUrl: String?,
    @JvmField val thumbnailRectImageUrl: String?,
    @JvmField val titleName: String?,
    @JvmField val titleTicketEnabled: Int,
    @JvmField val updateAt: Date?
)
