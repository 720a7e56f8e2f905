/*
 * Gives the ViewerCallbacks handlers a second set of names without adding any state: each property
 * here is a getter and setter pair that forwards to one ViewerCallbacks handler, so an implementer
 * only stores the ViewerCallbacks properties. Reading either name returns the same lambda, and
 * writing either name replaces it under both.
 */
package app.player

import app.viewer.callbacks.ViewerCallbacks

/**
 * A viewer adapter as BaseViewerFragment hands it its handlers: the same handlers as
 * ViewerCallbacks, under the names the fragment gives them.
 */
interface PlayerListener : ViewerCallbacks {
    /**
     * Assigning null here also clears onAdButtonClick, and whatever onAdButtonClick holds is what
     * this returns; every pair below behaves the same way.
     */
    var pageScrollListener: ((Any?) -> Unit)?
        get() = onAdButtonClick
        set(value) { onAdButtonClick = value }
    var referenceLoadListener: ((Any?, Any?) -> Unit)?
        get() = onAdLinkClick
        set(value) { onAdLinkClick = value }
    var displayChangeListener: ((Any?, Any?) -> Unit)?
        get() = onSupportClick
        set(value) { onSupportClick = value }
    var errorHandler: (() -> Any?)?
        get() = onShareClick
        set(value) { onShareClick = value }
    var lifecycleEventListener: (() -> Any?)?
        get() = onCommentClick
        set(value) { onCommentClick = value }
    var requestHeadersProvider: (() -> Any?)?
        get() = onFavoriteClick
        set(value) { onFavoriteClick = value }
    var episodeSwipeNextHandler: ((Any?) -> Unit)?
        get() = onNextClick
        set(value) { onNextClick = value }
    var imageUrlProvider: (() -> Any?)?
        get() = onPurchaseClick
        set(value) { onPurchaseClick = value }
    var campaignSkipEventListener: ((Any?) -> Unit)?
        get() = onRecommendClick
        set(value) { onRecommendClick = value }
    var pageIndex: ((Any?) -> Unit)?
        get() = onStaticAdRecommendClick
        set(value) { onStaticAdRecommendClick = value }
}
