/*
 * Decides how to continue after an episode load. It can reload, launch at once, or first look up
 * recent comics for the requested episode id and then let MagazineEpisodeHandler launch.
 */
package app.viewer

import com.calvotor.mage2.generated.model.Episode
import app.network.LoadingInfo
import app.barcode.BarcodeWriterBase
import app.db.persistent.observeOnce
import app.db.persistent.toMediatorLiveData

class EpisodeLoadingHandler(val titleId: Int, val viewModel: EpisodeFilter, val episodeId: Int?, val volumeId: Int?, val showDialog: Boolean, val isRetry: Boolean, val isForced: Boolean, val isTrial: Boolean) : kotlin.jvm.functions.Function1<LoadingInfo<Episode>, kotlin.Unit> {
	
	override fun invoke(value: LoadingInfo<Episode>) {
		val episodeLoading = value
		val episode = episodeLoading.data
		// With no episode data, openEpisode is called again with the same arguments.
		if (episode == null) {
			ViewerLauncher.openEpisode(titleId, viewModel, episodeId, volumeId, showDialog, isRetry, isForced, isTrial)
		} else if (episodeId == null) {
			ViewerLauncher.postEpisodeLaunch(
					episode.titleId,
					titleId,
					episode.viewingDirection,
					episodeId,
					volumeId,
					null,
					viewModel,
					showDialog,
					isRetry,
					isTrial)
		} else {
			val episodeIds = intArrayOf(episodeId)
			// This is a single-id lookup: MagazineEpisodeHandler launches if the lookup returns
			// anything and reopens the episode otherwise.
			val magazine = BarcodeWriterBase.fetchRecentComics(ViewerLauncher.getViewModel(), episodeIds, true)

			// The loader tracks the lookup, and observeOnce handles only its first emission.
			ViewerLauncher.getLoader().track(magazine.toMediatorLiveData())
			magazine.observeOnce(MagazineEpisodeHandler(episodeLoading, titleId, episodeId, volumeId, viewModel, showDialog, isRetry, isForced, isTrial))

		}
	}
}
