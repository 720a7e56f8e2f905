/*
 * Carries one viewer response as an immutable data class, with generated equality and copy() over
 * every field.
 */
package app.comic

/**
 * pageList, episodeList and advertisementList are plain strings rather than typed lists, and only
 * magazineId, prevEpisodeId and magazineList may be null.
 */
data class GetViewerResponse(
    val episodeId: Int,
    val errorMessage: String,
    val responseCode: Int,
    val status: String,
    val advertisementList: String,
    val magazineId: Int?,
    val nextEpisodeId: Int,
    val supportStatus: Int,
    val enablePageSlider: Int,
    val hasBlankPage: Int,
    val pageList: String,
    val prevEpisodeId: Int?,
    val episodeList: String,
    val magazineList: String?,
    val titleName: String,
    val isPayingUser: Int
)
