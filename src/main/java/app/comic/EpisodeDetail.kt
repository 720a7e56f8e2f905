package app.comic

/**
 * A viewed comic as the rental-window checks (app.util5.AppUtil) read it: which comic of which
 * title, and whether the record is hidden; couponId is the comic viewer's coupon.
 */
class EpisodeDetail(
    @JvmField val comicId: Int,
    @JvmField val titleId: Int,
    @JvmField val isHidden: Boolean = false,
    @JvmField val couponId: Int? = null,
)
