package app.data.history

import com.calvotor.mage2.generated.model.Advertisement

/**
 * What the viewer's pages need besides the images: the ads before the pages (advertisements) and
 * after them (trailingAdvertisements), whether the page slider shows (viewerModeEnabled) and the
 * first page stands alone (isFirstPageSingle), the comment count and switch, the ad views' states,
 * the support button's comment switch (couponToggleCode) and the next episode or volume.
 */
class EpisodeAdvertisementInfo(
    val nextEpisode: Int?,
    val nextComic: Int?,
    val advertisements: Array<Advertisement>?,
    val viewerModeEnabled: Boolean,
    val isFirstPageSingle: Boolean,
    val commentCount: Int?,
    val commentStatus: Int?,
    val stillAdvertisementBackgroundPortraitImageUrl: String,
    val stillAdvertisementBackgroundLandscapeImageUrl: String,
    val viewState: ViewState?,
    val secondViewState: ViewState?,
    val trailingAdvertisements: Array<Advertisement>?,
    val couponToggleCode: Int?,
    val adTitle: String?,
    val adDisplayCount: Int?,
    val adPosition: Int?,
    val adLabel: String?,
    val favoriteState: FavoriteState?
) {
    /**
     * This constructor always sets nextComic to 0. It also sets adTitle, adDisplayCount,
     * adPosition, adLabel and favoriteState to null. Every other argument is passed through
     * unchanged, in the same order as the primary constructor.
     */
    constructor(
        nextEpisode: Int?,
        advertisements: Array<Advertisement>?,
        viewerModeEnabled: Boolean,
        isFirstPageSingle: Boolean,
        commentCount: Int?,
        commentStatus: Int?,
        stillAdvertisementBackgroundPortraitImageUrl: String,
        stillAdvertisementBackgroundLandscapeImageUrl: String,
        viewState: ViewState?,
        secondViewState: ViewState?,
        trailingAdvertisements: Array<Advertisement>?,
        couponToggleCode: Int?
    ) : this(
        nextEpisode,
        0,
        advertisements,
        viewerModeEnabled,
        isFirstPageSingle,
        commentCount,
        commentStatus,
        stillAdvertisementBackgroundPortraitImageUrl,
        stillAdvertisementBackgroundLandscapeImageUrl,
        viewState,
        secondViewState,
        trailingAdvertisements,
        couponToggleCode,
        null,
        null,
        null,
        null,
        null
    )
}
