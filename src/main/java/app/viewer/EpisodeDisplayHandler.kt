/*
 * Forwards each received Episode to ViewerLauncher.openEpisodeWithPolicy along with the ids and
 * flags captured at construction, and passes null or false for the remaining arguments.
 */
package app.viewer

import com.calvotor.mage2.generated.model.Episode

class EpisodeDisplayHandler(val episodeId: Int?, val volumeId: Int?, val viewModel: EpisodeFilter, val isFree: Boolean, val isOffline: Boolean, val isRead: Boolean, val isRented: Boolean) : kotlin.jvm.functions.Function1<Episode, kotlin.Unit> {
	
	override fun invoke(episode: Episode) {
		ViewerLauncher.openEpisodeWithPolicy(episode, episodeId, null, volumeId, false, viewModel, null, null, false, isFree, isOffline, isRead, isRented)
	}
}
