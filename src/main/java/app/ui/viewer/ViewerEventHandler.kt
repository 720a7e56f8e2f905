package app.ui.viewer

import analytics.AnalyticsEvent
import analytics.ScreenTracker
import api.ApiRequests
import app.comment.EpisodeCommentFragment
import app.data.history.CouponStatus
import app.data.history.ToggleState
import app.repository.AdvertisementClickCall
import app.repository.RepositoryCallbacks
import application.ApplicationLocator
import bundles.BundleFactory
import com.moloco.sdk.internal.publisher.G_2

/**
 * kind 0 is an ad click with its URL supplied; any other kind handles the support/comment action.
 */
class ViewerEventHandler(val viewer: BaseViewerFragment, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> {
                val adId: Int = (arg1 as Number).toInt()
                val adUrl: String = arg2 as String
                // Without a context the URL is not opened, but the click is still tracked and
                // reported to the server.
                viewer.context?.let {
                    ApplicationLocator.getApplication().urlHandler.open(it, adUrl)
                }
                if (viewer.isComic()) {
                    viewer.trackEvent(AnalyticsEvent.VIEWER_C_CLICK_AD, mapOf("ad" to adId))
                } else {
                    viewer.trackEvent(AnalyticsEvent.VIEWER_CLICK_AD, mapOf("ad" to adId))
                }
                // Reports the ad click to the server
                ApiRequests.launch(
                    AdvertisementClickCall(adId, viewer.titleId, null),
                    RepositoryCallbacks.adClickResult
                )
            }
            else -> {
                val supportStatus = arg1 as CouponStatus
                val commentState = arg2 as ToggleState
                // Dispatches on the CouponStatus declaration position, so reordering the enum
                // changes behavior.
                when (supportStatus.ordinal) {
                    2 -> {
                        // The screen is tracked for ordinal 2 even when comments are disabled.
                        ScreenTracker.track(8)
                        if (commentState == ToggleState.ENABLE) {
                            viewer.trackEvent(
                                AnalyticsEvent.VIEWER_UPVOTE_CLICK_COMMENT,
                                mapOf("title" to viewer.titleId, "episode" to viewer.getEpisodeId())
                            )
                            // A missing magazine category is sent as 0.
                            val magazineCategory: Int = viewer.getViewModel().magazineCategory.value ?: 0
                            val singleSaleEnabled: Int? = viewer.getViewModel().episode.value?.singleSaleEnabled
                            viewer.interaction?.let {
                                val episodeId = viewer.getEpisodeId()
                                val titleId = viewer.titleId
                                val subTitle = viewer.getPageController().subTitle
                                val bundle = BundleFactory.ofInts(episodeId, titleId, "episode_id", "title_id")
                                bundle.putInt("magazine_category", magazineCategory)
                                bundle.putString("episode_title", subTitle)
                                // Stored as the ordinal, so the receiver depends on the same enum
                                // order.
                                bundle.putInt("support_status", supportStatus.ordinal)
                                // The key is left out when the value is unknown, so the comment
                                // screen sees its absence rather than 0.
                                if (singleSaleEnabled != null) {
                                    bundle.putInt("single_sale_enabled", singleSaleEnabled)
                                }
                                val fragment = EpisodeCommentFragment()
                                fragment.arguments = bundle
                                G_2.q(it, fragment, false, 6)
                            }
                        }
                    }
                    1 -> {
                        // The upvote is applied before the event is tracked. Statuses other than 1
                        // and 2 do nothing.
                        viewer.getViewModel().upvote()
                        viewer.trackEvent(AnalyticsEvent.VIEWER_TOP_CLICK_UPVOTE, null)
                    }
                    else -> {}
                }
            }
        }
    }
}
