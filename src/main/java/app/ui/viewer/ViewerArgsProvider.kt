/*
 * A zero-argument function bound to one BaseViewerFragment, whose fixed id picks a single job. Ids
 * 0 to 5 and the else branch read launch arguments and supply defaults. Ids 6 to 11 run viewer
 * actions and return Unit. The result is typed Any?, so each caller must cast it to the type its
 * id produces.
 */
package app.ui.viewer

import analytics.AnalyticsEvent
import app.data.history.PlanTier
import app.data.history.MasterSyncMode
import app.viewer.EpisodeFilter
import app.viewer.ViewerLauncher
import app.util.EnumUtils

class ViewerArgsProvider(private val fragment: BaseViewerFragment, private val id: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val arguments = fragment.arguments
                // Bundle.getInt returns 0 for a missing key, so containsKey is checked first. This
                // lets null mean the key is absent, which differs from an id of 0.
                if (arguments != null && arguments.containsKey("comic_id")) {
                    arguments.getInt("comic_id")
                } else {
                    null
                }
            }
            1 -> {
                // The safe call gives null only when there is no arguments bundle; a missing key
                // reads as 0. Any code that no cached PlanTier matches falls back to BASIC.
                val viewType = fragment.arguments?.getInt("comic_view_type")
                if (viewType != null) {
                    PlanTier.cachedValues.value.firstOrNull { it.code == viewType } ?: PlanTier.BASIC
                } else {
                    PlanTier.BASIC
                }
            }
            2 -> {
                val episodeId = fragment.arguments?.getInt("episode_id")
                // -1 appears only without an arguments bundle; with a bundle but no episode_id the
                // value is 0.
                episodeId ?: -1
            }
            3 -> {
                // Both a missing bundle and a missing key give 0 before the code lookup.
                val forceMaster = fragment.arguments?.getInt("force_master") ?: 0
                EnumUtils.findByCode(forceMaster, MasterSyncMode.values())
            }
            4 -> {
                val autoPoint = fragment.arguments?.getBoolean("key_auto_point_mode")
                autoPoint ?: false
            }
            5 -> {
                val arguments = fragment.arguments
                if (arguments != null && arguments.containsKey("magazine_id")) {
                    arguments.getInt("magazine_id")
                } else {
                    null
                }
            }
            6 -> {
                // Replays the current page index through onPageSwitched.
                fragment.onPageSwitched(fragment.currentPageIndex)
                Unit
            }
            7 -> {
                fragment.viewModel.shareTitle()
                // Sharing happens even when titleId is 0; only the event is skipped. Comics log
                // their volume as sourceTag, and other content logs the episode id.
                if (fragment.titleId != 0) {
                    if (fragment.isComic()) {
                        fragment.trackEvent(
                            AnalyticsEvent.VIEWER_C_SHARE,
                            mapOf(
                                "title" to fragment.titleId,
                                "volume" to fragment.sourceTag
                            )
                        )
                    } else {
                        fragment.trackEvent(
                            AnalyticsEvent.VIEWER_COMPLETED_CLICK_SHARE,
                            mapOf(
                                "title" to fragment.titleId,
                                "episode" to fragment.episodeId
                            )
                        )
                    }
                }
                Unit
            }
            8 -> {
                // A missing magazine category is passed as 0.
                val magazineCategory = fragment.viewModel.modelLiveData.value?.data?.magazineCategory ?: 0
                // When no episode is loaded, singleSaleEnabled is passed as null.
                val episode = fragment.viewModel.currentEpisode.value
                BaseViewerFragment.showEpisodeDialog(
                    fragment = fragment,
                    titleId = fragment.titleId,
                    episodeId = fragment.episodeId,
                    magazineCategory = magazineCategory,
                    episodeTitle = fragment.pageController.subTitle,
                    status = fragment.supportStatus,
                    singleSaleEnabled = episode?.singleSaleEnabled,
                    event = AnalyticsEvent.VIEWER_TOP_CLICK_COMMENT
                )
                Unit
            }
            9 -> {
                fragment.viewModel.refreshPages()
                // Only the comic event carries title and volume parameters; the other event is
                // sent with null.
                if (fragment.isComic()) {
                    fragment.trackEvent(
                        AnalyticsEvent.VIEWER_C_FAVORITE,
                        mapOf(
                            "title" to fragment.titleId,
                            "volume" to fragment.sourceTag
                        )
                    )
                } else {
                    fragment.trackEvent(AnalyticsEvent.VIEWER_TOP_CLICK_FAV, null)
                }
                Unit
            }
            10 -> {
                val comicDetail = fragment.viewModel.comicDetail.value
                // The comic opens only once its detail has loaded, but the purchase event is
                // tracked either way.
                if (comicDetail != null) {
                    ViewerLauncher.openComicById(comicId = comicDetail.comicId)
                }
                fragment.trackEvent(
                    AnalyticsEvent.VIEWER_C_PURCHASE_DIALOG,
                    mapOf(
                        "title" to fragment.titleId,
                        "volume" to fragment.sourceTag
                    )
                )
                Unit
            }
            11 -> {
                // enableToShow is set only while the fragment has a view, so calls before
                // onCreateView or after the view is destroyed do nothing.
                if (fragment.view != null) {
                    fragment.pageController.enableToShow = true
                }
                Unit
            }
            else -> {
                // This passes null to fromId only when there is no arguments bundle; a missing key
                // gives 0.
                val transitionSource = fragment.arguments?.getInt("transition_source")
                EpisodeFilter.fromId(transitionSource)
            }
        }
    }
}

/** The names BaseViewerFragment gives its handler classes. */
typealias ViewerAction = ViewerArgsProvider
typealias ViewerListener = ViewerClickHandler
typealias ViewerPageListener = ViewerEventHandler
typealias MrecAdListener = AdLoadListener
