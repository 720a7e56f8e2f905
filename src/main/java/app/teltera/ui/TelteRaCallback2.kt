/*
 * Handles two-argument callbacks for the fragment, choosing a branch by selector. The first two
 * branches open the viewer for a clicked volume or episode and log the click. Any other selector
 * treats the second argument as a fragment result Bundle. Before opening the viewer, each viewer
 * branch stores a scroll index in the view model, and the fragment resets that index to 0 in
 * onResume.
 */
package app.teltera.ui

import android.app.Activity
import android.os.Bundle
import app.data.history.PlanTier
import app.ui.support.observeLiveData
import app.viewer.EpisodeFilter
import app.viewer.ViewerLauncher
import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

internal class TelteRaCallback2(private val fragment: TelteRaFragment, private val selector: Int) :
    Lambda<Unit>(2), (Any?, Any?) -> Unit {
    override fun invoke(it: Any?, any: Any?) {
        when (selector) {
            0 -> {
                val position = (it as Number).toInt()
                val detail = any as ComicDetail
                // Comics are shown three per row
                fragment.telteRaViewModel.comicScrollIndex = position * 3
                val filter = EpisodeFilter.ANY
                val plan = PlanTier.BASIC
                // The viewer loads the volume by its id (member or not) and opens on it.
                ViewerLauncher.openComicById(detail.comicId, null, filter, plan)
                fragment.trackVolumeClick(state = 1, name = detail.volume)
            }
            1 -> {
                val position = (it as Number).toInt()
                any as Episode
                fragment.telteRaViewModel.episodeScrollIndex = position
                ViewerLauncher.openEpisode(
                    episode = any,
                    isOpenForDownload = true,
                    filter = EpisodeFilter.PURCHASED_EPISODE
                )
                fragment.trackTitleClick(state = 1)
            }
            else -> {
                val bundle = any as Bundle
                // Any other result leaves local data untouched. The
                // deletion's result is handled by selector 0.
                if (bundle.getInt("fragment_result_code") == Activity.RESULT_OK) {
                    fragment.offlineViewModel.deleteLocalData(fragment.requireContext())
                        .observeLiveData(
                            owner = fragment.viewLifecycleOwner,
                            observer = TelteRaCallback(fragment, 0)
                        )
                }
            }
        }
    }
}
