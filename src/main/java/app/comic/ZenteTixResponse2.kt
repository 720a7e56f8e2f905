package app.comic

/**
 * Viewer data. pageList, contentsList and the advertisement lists are held as plain strings, and
 * every nullable field may arrive as null.
 */
data class ZenteTixResponse2(
    val comicId: Int,
    val titleId: Int,
    val comicName: String,
    val volume: String,
    val publishedOrder: Int,
    val viewStillAdvertisement: Int,
    val stillAdvertisementBackgroundPortraitImageUrl: String,
    val stillAdvertisementBackgroundLandscapeImageUrl: String,
    val viewVideoAdvertisement: Int,
    val pageList: String,
    val hasBlankPage: Int,
    val errorMessage: String,
    val responseCode: Int,
    val status: String,
    val coverImageUrl: String?,
    val point: Int?,
    val discountPoint: Int?,
    val campaignText: String?,
    val prevComicId: Int?,
    val nextComicId: Int?,
    val nextComicName: String?,
    val nextCoverImageUrl: String?,
    val nextEpisodeId: Int?,
    val nextEpisodeName: String?,
    val nextEpisodeThumbnailImageUrl: String?,
    val titleShareRet: String?,
    val contentsList: String,
    val advertisementList: String?,
    val topAdvertisementList: String?,
    val favoriteStatus: Int?,
    val magazineCategoryId: Int?,
    val publishCategory: Int?,
    val descriptorIdList: String?,
) {
    /**
     * Replaces the generated toString with the prefix ZenteTixResponse, so each property must
     * be listed here by hand. Nullable values print as null.
     */
    override fun toString(): String {
        // Each piece must keep a separating space at the end of one part or the start of the next,
        // or two fields run together.
        return "ZenteTixResponse(comicId=$comicId, titleId=$titleId, comicName=$comicName, volume=$volume, " +
                "publishedOrder=$publishedOrder, viewStillAdvertisement=$viewStillAdvertisement, " +
                "stillAdvertisementBackgroundPortraitImageUrl=$stillAdvertisementBackgroundPortraitImageUrl, " +
                "stillAdvertisementBackgroundLandscapeImageUrl=$stillAdvertisementBackgroundLandscapeImageUrl," +
                " viewVideoAdvertisement=$viewVideoAdvertisement, pageList=$pageList, hasBlankPage=$hasBlankPage," +
                " errorMessage=$errorMessage, responseCode=$responseCode, status=$status, coverImageUrl=" +
                "$coverImageUrl, point=$point, discountPoint=$discountPoint, campaignText=$campaignText, " +
                "prevComicId=$prevComicId, nextComicId=$nextComicId, nextComicName=$nextComicName, " +
                "nextCoverImageUrl=$nextCoverImageUrl, nextEpisodeId=$nextEpisodeId, " +
                "nextEpisodeName=$nextEpisodeName, nextEpisodeThumbnailImageUrl=$nextEpisodeThumbnailImageUrl, " +
                "titleShareRet=$titleShareRet, contentsList=$contentsList, advertisementList=$advertisementList, " +
                "topAdvertisementList=$topAdvertisementList, favoriteStatus=$favoriteStatus, " +
                "magazineCategoryId=$magazineCategoryId, publishCategory=$publishCategory, " +
                "descriptorIdList=$descriptorIdList)"
    }
}
