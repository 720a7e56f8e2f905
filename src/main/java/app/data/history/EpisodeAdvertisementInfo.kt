package app.data.history

import com.calvotor.mage2.generated.model.Advertisement

class EpisodeAdvertisementInfo(
    val titleId: Int?,
    val episodeId: Int?,
    val advertisements: Array<Advertisement>?,
    val isStillAdEnabled: Boolean,
    val isVideoAdEnabled: Boolean,
    val stillAdId: Int?,
    val videoAdId: Int?,
    val stillAdvertisementBackgroundPortraitImageUrl: String,
    val stillAdvertisementBackgroundLandscapeImageUrl: String,
    val viewStillAdvertisement: ViewState,
    val viewVideoAdvertisement: ViewState,
    val videoAdvertisements: Array<Advertisement>?,
    val adLimit: Int?,
    val adTitle: String?,
    val adDisplayCount: Int?,
    val adPosition: Int?,
    val adLabel: String?,
    val favoriteState: FavoriteState?
) {
    /**
     * This constructor always sets episodeId to 0. It also sets adTitle, adDisplayCount,
     * adPosition, adLabel and favoriteState to null. Every other argument is passed through
     * unchanged, in the same order as the primary constructor.
     */
    constructor(
        titleId: Int?,
        advertisements: Array<Advertisement>?,
        isStillAdEnabled: Boolean,
        isVideoAdEnabled: Boolean,
        stillAdId: Int?,
        videoAdId: Int?,
        stillAdvertisementBackgroundPortraitImageUrl: String,
        stillAdvertisementBackgroundLandscapeImageUrl: String,
        viewStillAdvertisement: ViewState,
        viewVideoAdvertisement: ViewState,
        videoAdvertisements: Array<Advertisement>?,
        adLimit: Int?
    ) : this(
        titleId,
        0,
        advertisements,
        isStillAdEnabled,
        isVideoAdEnabled,
        stillAdId,
        videoAdId,
        stillAdvertisementBackgroundPortraitImageUrl,
        stillAdvertisementBackgroundLandscapeImageUrl,
        viewStillAdvertisement,
        viewVideoAdvertisement,
        videoAdvertisements,
        adLimit,
        null,
        null,
        null,
        null,
        null
    )
}
