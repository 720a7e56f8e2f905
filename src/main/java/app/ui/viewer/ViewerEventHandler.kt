/*
 * One two-argument viewer callback whose kind picks the action. Kind 0 takes an ad id and URL: it
 * opens the URL, logs the click and reports it to the server. Any other kind takes a support
 * status and a comment toggle. Status ordinal 2 tracks a screen and, when comments are enabled,
 * opens the episode comment screen with the episode's details. Ordinal 1 requests a purchase.
 * Other ordinals do nothing.
 */
package app.ui.viewer

import app.comment.EpisodeCommentFragment
import analytics.AnalyticsEvent
import app.data.history.CouponStatus
import app.data.history.ToggleState
import app.repository.AdvertisementClickCall
import app.network.NetworkManager
import app.util.createIntBundle
import app.webview.BaseToolbarFragment
import com.calvotor.mage2.app.MageApplication
import com.moloco.sdk.internal.publisher.Navigation

class ViewerEventHandler(val viewer: BaseViewerFragment, val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> {
                // The URL comes straight from the caller. Unlike ViewerClickHandler kind 2, it is
                // not looked up in the episode's ad lists, so opening it does not need a loaded
                // episode.
                val adId: Int = (arg1 as Number).toInt()
                val adUrl: String = arg2 as String
                // A null context skips opening the link, but tracking and the server report still
                // run.
                viewer.context?.let {
                    MageApplication.getInstance().adTracker.openUrl(it, adUrl)
                }
                if (viewer.isComic()) {
                    viewer.trackEvent(AnalyticsEvent.VIEWER_C_CLICK_AD, mapOf("ad" to adId))
                } else {
                    viewer.trackEvent(AnalyticsEvent.VIEWER_CLICK_AD, mapOf("ad" to adId))
                }
                // Reports the ad click to the server
                NetworkManager.request(AdvertisementClickCall(adId, viewer.titleId, null) as suspend () -> Any?, { it })
            }
            else -> {
                val supportStatus = arg1 as CouponStatus
                val commentState = arg2 as ToggleState
                // The branch depends on the enum ordinal, so reordering CouponStatus changes which
                // action runs.
                when (supportStatus.ordinal) {
                    2 -> {
                        // The screen is tracked for ordinal 2 even when comments are disabled.
                        BaseToolbarFragment.trackScreen(viewer, 8)
                        if (commentState == ToggleState.ENABLE) {
                            viewer.trackEvent(
                                AnalyticsEvent.VIEWER_UPVOTE_CLICK_COMMENT,
                                mapOf("title" to viewer.titleId, "episode" to viewer.episodeId)
                            )
                            // The magazine category falls back to 0 until the model data has
                            // loaded.
                            val magazineCategory: Int = viewer.viewModel.modelLiveData.value?.data?.magazineCategory ?: 0
                            // When this is null, the key below is left out of the bundle rather
                            // than written with a default.
                            val singleSaleEnabled: Int? = viewer.viewModel.currentEpisode.value?.singleSaleEnabled
                            viewer.interaction?.let {
                                val episodeId = viewer.episodeId
                                val titleId = viewer.titleId
                                val subTitle = viewer.pageController.subTitle
                                // The values pair with the keys in order: episodeId under
                                // episode_id and titleId under title_id.
                                val bundle = createIntBundle(episodeId, titleId, "episode_id", "title_id")
                                bundle.putInt("magazine_category", magazineCategory)
                                bundle.putString("episode_title", subTitle)
                                // Inside this branch the stored ordinal is always 2.
                                bundle.putInt("support_status", supportStatus.ordinal)
                                if (singleSaleEnabled != null) {
                                    bundle.putInt("single_sale_enabled", singleSaleEnabled)
                                }
                                val fragment = EpisodeCommentFragment()
                                fragment.arguments = bundle
                                Navigation.showFragment(it, fragment, false, 6)
                            }
                        }
                    }
                    1 -> {
                        // The purchase is requested first; the event that follows carries no
                        // parameters.
                        viewer.viewModel.requestPurchase()
                        viewer.trackEvent(AnalyticsEvent.VIEWER_TOP_CLICK_UPVOTE, null)
                    }
                    else -> {}
                }
            }
        }
    }
}
