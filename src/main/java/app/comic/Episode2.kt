package app.comic

/**
 * One row of the Episode table, its fields in column order (the order the insert binds them).
 */
data class Episode2(
    @JvmField val episodeId: Int,
    @JvmField val badge: Int,
    @JvmField val bonusPoint: Int,
    @JvmField val comicVolume: String?,
    @JvmField val episodeName: String?,
    @JvmField val featuredText: String?,
    @JvmField val firstPageImageUrl: String?,
    @JvmField val index: Int,
    @JvmField val isViewed: Int,
    @JvmField val isViewedLastPage: Int?,
    @JvmField val magazineId: Int?,
    @JvmField val magazineName: String?,
    @JvmField val point: Int,
    @JvmField val rentalFinishTime: String?,
    @JvmField val shortIntroductionText: String?,
    @JvmField val thumbnailImageUrl: String?,
    @JvmField val ticketRentalEnabled: Int,
    @JvmField val titleId: Int,
    @JvmField val viewingDirection: Int,
    @JvmField val webThumbnailImageUrl: String?,
    @JvmField val viewEvdaNor: Int,
    @JvmField val singleSaleEnabled: Int
)
