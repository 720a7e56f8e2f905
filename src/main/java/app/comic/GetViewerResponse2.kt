package app.comic

/**
 * One row of the GetViewerResponse table, its fields in column order.
 */
data class GetViewerResponse2(
    @JvmField val episodeId: Int,
    @JvmField val errorMessage: String?,
    @JvmField val responseCode: Int,
    @JvmField val status: String?,
    @JvmField val advertisementList: String?,
    @JvmField val magazineId: Int?,
    @JvmField val nextEpisodeId: Int,
    @JvmField val supportStatus: Int,
    @JvmField val enablePageSlider: Int,
    @JvmField val hasBlankPage: Int,
    @JvmField val pageList: String?,
    @JvmField val prevEpisodeId: Int?,
    @JvmField val episodeList: String?,
    @JvmField val magazineList: String?,
    @JvmField val titleName: String?,
    @JvmField val isPayingUser: Int
)
