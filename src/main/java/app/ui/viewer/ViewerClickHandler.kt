/*
 * One single-argument click callback whose kind, fixed at construction, picks the action. Kind 0
 * logs a top-of-viewer event. Kind 1 and every value above 3 open the title screen for a
 * recommended title. Kind 2 opens an ad link, logs the click and reports it to the server. Kind 3
 * advances the viewer and may log a next-volume or sequel event. The argument is cast to a
 * different type per kind, so passing the wrong type throws ClassCastException.
 */
package app.ui.viewer

import analytics.AnalyticsEvent
import app.data.history.ShareContentType
import app.repository.AdvertisementClickCall
import app.network.NetworkManager
import app.title.TitleFragmentBuilder
import app.util.createIntBundle
import com.calvotor.mage2.app.MageApplication
import com.moloco.sdk.internal.publisher.Navigation
import java.util.LinkedHashMap

class ViewerClickHandler(val viewer: BaseViewerFragment, val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            // The map cast is unchecked, so wrong key or value types only fail later, when the map
            // is read.
            0 -> viewer.trackEvent(AnalyticsEvent.SV_VIEWER_TOP, arg as Map<String, Any?>)
            1 -> {
                // Kinds 1, 2 and the fallback all expect a Number, which is narrowed to Int.
                val titleId = (arg as Number).toInt()
                // With no interaction host, neither the event nor the navigation happens.
                viewer.interaction?.let {
                    viewer.trackEvent(
                        if (viewer.isComic()) AnalyticsEvent.VIEWER_C_STATICAD_CLICK_RECOMMEND else AnalyticsEvent.VIEWER_STATICAD_CLICK_RECOMMEND,
                        mapOf("title" to titleId)
                    )
                    // The two values go under the two keys in order: the title id and -1 as the
                    // episode to jump to.
                    val bundle = createIntBundle(titleId, -1, "title_id", "episode_id_to_jump_first")
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    // createArgs gets the same bundle plus -1 for the comic jump and false for the
                    // push-notification flag. The returned fragment is then given this bundle as
                    // its arguments.
                    val fragment = TitleFragmentBuilder.createArgs(
                        bundle,
                        "comic_id_to_jump_first",
                        -1,
                        "transition_from_reservation_push_notification",
                        false
                    )
                    fragment.arguments = bundle
                    Navigation.showFragment(it, fragment, true, 2)
                }
            }
            2 -> {
                val adId = (arg as Number).toInt()
                viewer.context?.let { context ->
                    // Still advertisements take precedence over the regular ones
                    val stillAd = viewer.episode?.trailingAdvertisements?.firstOrNull { it.id == adId }
                    val regularAd = viewer.episode?.advertisements?.firstOrNull { it.id == adId }
                    // If the episode is null or neither list has the id, the link is not opened,
                    // but tracking and the server report below still run.
                    val ad = stillAd ?: regularAd ?: return@let
                    MageApplication.getInstance().adTracker.openUrl(context, ad.url)
                }
                // The event name depends only on whether the viewer shows a comic.
                if (viewer.isComic()) {
                    viewer.trackEvent(AnalyticsEvent.VIEWER_C_CLICK_AD, mapOf("ad" to adId))
                } else {
                    viewer.trackEvent(AnalyticsEvent.VIEWER_CLICK_AD, mapOf("ad" to adId))
                }
                // Reports the ad click to the server
                NetworkManager.request(AdvertisementClickCall(adId, viewer.titleId, null) as suspend () -> Any?, { it })
            }
            3 -> {
                // The page advances before any tracking, whatever the state is.
                val state = arg as ShareContentType
                viewer.viewModel.goToNextPage(viewer.isComic(), viewer.isSeries())
                // The branch depends on the enum ordinal, so reordering ShareContentType changes
                // behaviour. Ordinals other than 1 and 2 log nothing.
                when (state.ordinal) {
                    // The volume event is logged only when both the next comic and its volume are
                    // non-null.
                    1 -> viewer.nextComic?.volume?.let {
                        viewer.trackEvent(
                            AnalyticsEvent.VIEWER_C_NEXT_VOLUME,
                            mapOf("title" to viewer.titleId, "volume" to it)
                        )
                    }
                    2 -> {
                        // A title id of 0 suppresses the sequel event even when a next episode is
                        // known.
                        val episodeId: Int? = if (viewer.titleId != 0) {
                            viewer.nextEpisode?.episodeId
                        } else {
                            null
                        }
                        if (episodeId != null) {
                            viewer.trackEvent(
                                AnalyticsEvent.VIEWER_C_SEQUEL,
                                mapOf("title" to viewer.titleId, "episode" to episodeId)
                            )
                        }
                    }
                }
            }
            else -> {
                // Same navigation as kind 1, but it logs one event with no comic distinction.
                val titleId = (arg as Number).toInt()
                viewer.interaction?.let {
                    viewer.trackEvent(AnalyticsEvent.VIEWER_CLICK_RECOMMEND, mapOf("title" to titleId))
                    val bundle = createIntBundle(titleId, -1, "title_id", "episode_id_to_jump_first")
                    bundle.putInt("ticket_notice", 0)
                    bundle.putInt("transition_source", 0)
                    bundle.putInt("tab_id", 0)
                    bundle.putBoolean("is_point_present_episode_on_top", false)
                    val fragment = TitleFragmentBuilder.createArgs(
                        bundle,
                        "comic_id_to_jump_first",
                        -1,
                        "transition_from_reservation_push_notification",
                        false
                    )
                    fragment.arguments = bundle
                    Navigation.showFragment(it, fragment, true, 2)
                }
            }
        }
    }
}
