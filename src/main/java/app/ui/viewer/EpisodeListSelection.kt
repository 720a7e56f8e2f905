package app.ui.viewer

import analytics.AnalyticsEvent
import app.viewer.ViewerLauncher
import app.viewer3.MagazineEpisodeData

/**
 * A tap on an episode of the viewer's episode list opens it (ViewerLambda mode 5, moved out; the
 * case hands over); magazineId is the issue the list belongs to.
 */
class EpisodeListSelection(private val fragment: BaseViewerFragment, private val magazineId: Int) : (MagazineEpisodeData) -> Unit {
    override fun invoke(pair: MagazineEpisodeData) {
        // Nothing is opened when the episode matches the one the fragment was started with.
        if (fragment.episodeId != pair.episodeId) {
            ViewerLauncher.openEpisodeWhenReady(
                pair.episode,
                magazineId,
                fragment.viewLifecycleOwner,
            ) {
                // linkedMapOf keeps insertion order, so "title" is always passed before "episode".
                fragment.trackEvent(
                    AnalyticsEvent.VIEWER_MENU_CLICK_TITLE,
                    linkedMapOf(Pair("title", pair.titleId), Pair("episode", pair.episodeId))
                )
            }
        }
    }
}
