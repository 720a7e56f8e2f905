/*
 * Acts as a two-mode callback in the comic-detail launch flow, and the constructor used fixes the
 * mode. Mode 0 receives the list of offline episodes and either posts a no-offline-data error or
 * starts observing the downloaded episodes. Mode 1 receives an episode-detail result and opens the
 * comic detail with a coupon id.
 */
package app.viewer

import com.calvotor.mage2.generated.model.ComicDetail
import app.data.history.PlanTier
import app.network.LoadingInfo
import app.comic.EpisodeDetail
import app.ui.support.observeLiveDataForever

class ComicDetailLoader : kotlin.jvm.functions.Function1<Any?, kotlin.Unit> {
	
	/**
	 * Holds 0 or 1 and is set only by a constructor, chosen by argument order: comicDetail first
	 * gives 0, fallbackId first gives 1.
	 */
	val mode: Int
	val comicDetail: ComicDetail?
	val fallbackId: Int?
	val viewModel: EpisodeFilter
	val loadType: PlanTier

	constructor(comicDetail: ComicDetail?, fallbackId: Int?, viewModel: EpisodeFilter, loadType: PlanTier) : super() {
		mode  = 0

			this.comicDetail = comicDetail
			this.fallbackId = fallbackId
			this.viewModel = viewModel
			this.loadType = loadType
	}

	override fun invoke(value: Any?) {
		when(mode){
			0 -> {
				val offlineEpisodes = value as List<*>
				if (offlineEpisodes.isEmpty()) {
					ViewerLauncher.postError(TicketState.NO_OFFLINE_DATA)
				} else {
					val vm = ViewerLauncher.getViewModel()
					// comicDetail must be non-null on this path, because the !! throws otherwise.
					observeLiveDataForever(vm.loadDownloadedEpisodes(comicDetail!!.comicId, ViewerLauncher.getContext()),
							OfflineEpisodeHandler(fallbackId, offlineEpisodes, viewModel, loadType, 0)
					)
				}
			}
			else -> {
				val event = value as LoadingInfo<EpisodeDetail>
				// The event's coupon id wins, and null data or a null coupon falls back to
				// fallbackId; e.g. data null and fallbackId 7 gives 7.
				ViewerLauncher.showComicDetail(comicDetail, event.data?.couponId ?: fallbackId, viewModel, loadType, false)
			}
		}
	}
	constructor(fallbackId: Int?, comicDetail: ComicDetail?, viewModel: EpisodeFilter, loadType: PlanTier) : super() {
		mode  = 1

		this.fallbackId = fallbackId
		this.comicDetail = comicDetail
		this.viewModel = viewModel
		this.loadType = loadType
	}
}
