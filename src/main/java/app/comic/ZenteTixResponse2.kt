/*
 * Holds a flat response for one comic volume. It covers identity and ordering, still and video
 * advertisement settings, page and contents lists kept as strings, response code, status and error
 * text, and pricing. It also covers links to the previous and next volume and the next episode,
 * plus favorite and category data. Every property is a @JvmField, so Java callers read it as a
 * public field without a getter. Non-null properties must always be supplied to the constructor.
 */
package app.comic

/**
 * As a data class, its equals, hashCode and copy cover every constructor property. Two responses
 * are equal only when all fields, including the long list strings, match. Flags such as
 * viewStillAdvertisement and hasBlankPage are plain Int values, not Boolean.
 */
data class ZenteTixResponse2(
    @JvmField val comicId: Int,
    @JvmField val titleId: Int,
    @JvmField val comicName: String,
    @JvmField val volume: String,
    @JvmField val publishedOrder: Int,
    @JvmField val viewStillAdvertisement: Int,
    @JvmField val stillAdvertisementBackgroundPortraitImageUrl: String,
    @JvmField val stillAdvertisementBackgroundLandscapeImageUrl: String,
    @JvmField val viewVideoAdvertisement: Int,
    @JvmField val pageList: String,
    @JvmField val hasBlankPage: Int,
    @JvmField val errorMessage: String,
    @JvmField val responseCode: Int,
    @JvmField val status: String,
    @JvmField val coverImageUrl: String?,
    @JvmField val point: Int?,
    @JvmField val discountPoint: Int?,
    @JvmField val campaignText: String?,
    @JvmField val prevComicId: Int?,
    @JvmField val nextComicId: Int?,
    @JvmField val nextComicName: String?,
    @JvmField val nextCoverImageUrl: String?,
    @JvmField val nextEpisodeId: Int?,
    @JvmField val nextEpisodeName: String?,
    @JvmField val nextEpisodeThumbnailImageUrl: String?,
    @JvmField val titleShareRet: String?,
    @JvmField val contentsList: String,
    @JvmField val advertisementList: String?,
    @JvmField val topAdvertisementList: String?,
    @JvmField val favoriteStatus: Int?,
    @JvmField val magazineCategoryId: Int?,
    @JvmField val publishCategory: Int?,
    @JvmField val descriptorIdList: String?,
) {
    /**
     * Replaces the generated toString with the prefix ZenteTixResponse, so each property must
     * be listed here by hand. Nullable values print as null.
     */
    override fun toString(): String {
        // Entries follow constructor order. pageList, contentsList and the advertisement lists
        // print in full, so the output can be long. Some fragments put the separating space at the
        // start of the next literal instead of the end, which leaves the printed text unchanged.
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
