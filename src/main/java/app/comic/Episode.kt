/*
 * Holds one episode's fields as an immutable Kotlin data class, so equality, hashing and copy()
 * cover every constructor property.
 */
package app.comic

/**
 * The nullable properties, such as comicVolume, magazineId and rentalFinishTime, may be absent,
 * while every other property must be non-null when the object is built.
 */
data class Episode(
    val episodeId: Int,
    val badge: Int,
    val bonusPoint: Int,
    val comicVolume: String?,
    val episodeName: String,
    val featuredText: String,
    val firstPageImageUrl: String,
    val index: Int,
    val isViewed: Int,
    val isViewedLastPage: Int?,
    val magazineId: Int?,
    val magazineName: String?,
    val point: Int,
    val rentalFinishTime: String?,
    val shortIntroductionText: String?,
    val thumbnailImageUrl: String,
    val ticketRentalEnabled: Int,
    val titleId: Int,
    val viewingDirection: Int,
    val webThumbnailImageUrl: String?,
    val viewEvdaNor: Int,
    val singleSaleEnabled: Int
)
