/*
 * Finishes the episode flow that EpisodeLoadingHandler starts. A null or empty lookup result
 * reopens the episode. Any other result launches it with the title and viewing direction of the
 * episode that was already loaded.
 */
package app.viewer

import com.calvotor.mage2.generated.model.Episode
import app.network.LoadingInfo

class MagazineEpisodeHandler(val episodeLoad: LoadingInfo<Episode>, val seriesId: Int, val fromId: Int?, val toId: Int?, val viewModel: EpisodeFilter, val isOffline: Boolean, val isPurchased: Boolean, val isSample: Boolean, val isReadable: Boolean) : kotlin.jvm.functions.Function1<LoadingInfo<*>, kotlin.Unit> {
	override fun invoke(value: LoadingInfo<*>) {
		val magazines = value.data as Collection<*>?
		if (magazines.isNullOrEmpty()) {
			ViewerLauncher.openEpisode(seriesId, viewModel, fromId, toId, isOffline, isPurchased, isSample, isReadable)
		} else {
			// EpisodeLoadingHandler builds this handler only when episodeLoad.data is non-null, so
			// the !! holds there.
			val episode = episodeLoad.data!!
			ViewerLauncher.postEpisodeLaunch(
					episode.titleId,
					seriesId,
					episode.viewingDirection,
					fromId,
					toId,
					null,
					viewModel,
					isOffline,
					isPurchased,
					isReadable)
		}
	}
}
