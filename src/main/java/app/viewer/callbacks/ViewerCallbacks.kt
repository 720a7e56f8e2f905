package app.viewer.callbacks

/**
 * What a viewer adapter hands its page holders: the viewer's handlers for the controls on its
 * pages (BaseViewerFragment.setupPlayerListener sets them, unbindPlayer clears them).
 */
interface ViewerCallbacks {
    /** The last page's share, comment, favorite and buy-the-volume buttons. */
    var onShareClick: (() -> Any?)?
    var onCommentClick: (() -> Any?)?
    var onFavoriteClick: (() -> Any?)?
    var onPurchaseClick: (() -> Any?)?

    /** A recommended title on an ad page (its title id). */
    var onStaticAdRecommendClick: ((Any?) -> Unit)?

    /** An ad page's button (the ad's id). */
    var onAdButtonClick: ((Any?) -> Unit)?

    /** The last page's next button (a ShareContentType: next volume or next episode). */
    var onNextClick: ((Any?) -> Unit)?

    /** A recommended title on the last page (its title id). */
    var onRecommendClick: ((Any?) -> Unit)?

    /** One of an ad image's link areas (the ad's id and its url). */
    var onAdLinkClick: ((Any?, Any?) -> Unit)?

    /** The support button (the episode's support status and whether comments are open). */
    var onSupportClick: ((Any?, Any?) -> Unit)?
}
