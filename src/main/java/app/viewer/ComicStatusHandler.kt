/*
 * Reacts to a comic status result in one of three ways: it launches the comic, retries once, or
 * queues a purchase confirmation. On a failure with retryOnFailure set, response code 3107 reopens
 * the comic detail and other codes are ignored. Otherwise the response badge and the plan tier
 * choose between an immediate launch and a confirmation popup. The popup is fed through PopupStore
 * and ViewerLauncher.confirmState.
 */
package app.viewer

import com.calvotor.mage2.generated.model.ComicDetail
import com.calvotor.mage2.generated.model.ComicStatusResponse
import app.data.history.PlanTier
import app.network.LoadingInfo
import app.network.ResultStatus
import app.network.NetworkManager

class ComicStatusHandler(val viewModel: EpisodeFilter, val loadType: PlanTier, val comicDetail: ComicDetail?, val couponId: Int?, val retryOnFailure: Boolean, val isFromCache: Boolean) : kotlin.jvm.functions.Function1<LoadingInfo<ComicStatusResponse?>, kotlin.Unit> {

	

	override fun invoke(value: LoadingInfo<ComicStatusResponse?>) {
		val loadingInfo = value
		if (loadingInfo.status == ResultStatus.FAILURE && retryOnFailure) {
			when(NetworkManager.parseResponseCode(loadingInfo.message ?: "")) {
				3107 -> {
					// Passing retryOnFailure = false means a second failure with the same code
					// stops here instead of looping.
					ViewerLauncher.openComicDetail(viewModel, loadType, comicDetail, couponId, retryOnFailure = false, isFromCache = isFromCache)
				}
				else -> {
					// do nothing
				}
			}
		} else {
			loadingInfo.data?.apply {
				// Badge 2 or 3 launches with the coupon id; a null badge takes the other branch.
				if (badge?.let { it == 2 } == true || badge?.let { it == 3 } == true) {
					ViewerLauncher.postComicLaunch(comicDetail, couponId, viewModel, loadType, isFromCache)
				} else {
					when(loadType) {
						PlanTier.TRIAL -> {
							ViewerLauncher.postComicLaunch(comicDetail, null, viewModel, loadType, isFromCache)
						}
						else -> {
							// The first argument records the current time, and null optional
							// fields default to 0 or an empty string.
							val confirmArgument = ComicConfirmArgument(
									System.currentTimeMillis(),
									comicId,
									comicName,
									authorText,
									coverImageUrl,
									accountPoint,
									point,
									discountPoint ?: 0,
									pointBack ?: 0,
									campaignText ?: "",
									viewingDirection ?: 0
							)
							PopupStore.confirmArguments.add(confirmArgument)
							ViewerLauncher.confirmState.value = confirmArgument
						}
					}
				}
			}
		}
	}
}
