/*
 * Handles two kinds of callback for the episode list. Kind 0 takes a tapped Episode, logs an
 * analytics event and opens it in the viewer. Any other kind takes a fresh episode list and
 * replaces the view model's episodes with it. It then requests batched page data for the
 * fragment's episode ids and maps the result through ListMapper. When that data arrives,
 * EpisodeListBinder builds the adapter from it.
 */
package app.titledetail

import android.app.Application
import analytics.AnalyticsEvent
import app.ui.support.observeLiveData
import app.mapper.ListMapper
import ui.extensions.AppUtils as LiveDataTransformations
import app.viewer.ViewerLauncher
import com.calvotor.mage2.generated.model.Episode
import kotlin.jvm.internal.Lambda

class EpisodeListObserver(private val fragment: TitleDetailEpisodeListFragment, private val kind: Int) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val episode = p1 as Episode
                fragment.trackEvent(
                    AnalyticsEvent.TITLEDETAIL_EPISODELIST_EPI,
                    linkedMapOf("episode" to episode.episodeId)
                )
                ViewerLauncher.openEpisode(
                    episode,
                    null,
                    fragment.titleId,
                    true,
                    fragment.transitionSource,
                    null
                )
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val episodeList = p1 as List<Episode>
                val episodes = fragment.viewModel.episodes
                // The list is cleared and refilled in place, so anything holding the view model's
                // episodes list sees the new contents without a new list.
                if (!episodes.isEmpty()) {
                    episodes.clear()
                }
                fragment.viewModel.episodes.addAll(episodeList)
                val viewModel = fragment.viewModel
                // The loads use the ids from the fragment's arguments, not the ids of the episodes
                // just received.
                val episodeIdList = fragment.episodeIdList
                val baseContext = viewModel.getApplication<Application>().baseContext
                val data = LiveDataTransformations.mergeLiveData(
                    viewModel.commentRepository.loadPagesBatched(baseContext, episodeIdList.asList()),
                    ListMapper(28)
                )
                // Observation is tied to the view lifecycle owner, so the binder stops receiving
                // data once the view is destroyed.
                data.observeLiveData(fragment.viewLifecycleOwner, EpisodeListBinder(fragment, episodeList))
            }
        }
    }
}
