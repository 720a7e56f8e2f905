/*
 * Runs one title-detail action, chosen by the integer actionId fixed at construction, so the
 * fragment holds many instances of this class. Branches reload data, open bulk purchase or info
 * screens through the fragment's interaction, send analytics events, or attach LiveData observers
 * that pass results on to TitleDetailLambda with another id. State lives on the fragment and its
 * viewModel, including two flags that make media events fire once. Action 5 builds action 4 as its
 * completion callback, and ids outside 0 to 15 return an EpisodeFilter instead of Unit.
 */
package app.titledetail

import analytics.AnalyticsEvent
import android.os.Bundle
import app.data.history.ContentKind
import app.data.history.CouponStatus
import app.data.history.FavoriteState
import app.calnedor.BulkPurchaseFragment
import androidx.fragment.app.Fragment
import titledetail.TitleDetailFragment
import ui.extensions.AppUtils as AppContextHolder
import app.ui.support.observeLiveData as observeRequest
import app.viewer.StatusLiveDataFactory
import app.ui.support.observeLiveData
import app.repository.MovieCloseTask
import app.viewer.EpisodeFilter
import app.viewer.ShopDataHolder
import app.viewmodel.RequestResultObserver
import app.viewmodel.ViewModelUpdateLambda
import com.moloco.sdk.internal.publisher.Navigation
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TitleDetailActionLambda(val fragment: TitleDetailFragment, val actionId: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (actionId) {
            0 -> {
                fragment.refreshTabData()
                // Tabs are refreshed first, then episodes are requested for the current moment
                // with null as the second argument.
                fragment.viewModel.loadEpisodes(Date(), null)
            }
            1 -> {
                // Bound to viewLifecycleOwner, so the LiveData stops delivering once the
                // fragment's view is destroyed; id 3 picks the TitleDetailLambda handler.
                fragment.viewModel.episodeFilterData.observeLiveData(fragment.viewLifecycleOwner, TitleDetailLambda(fragment, 3))
            }
            2 -> {
                // pageIndexState.intValue is used directly as an index into ContentKind.values();
                // only COMIC and EPISODE do anything, and each opens its own BulkPurchaseFragment
                // class.
                when (ContentKind.values()[fragment.viewModel.pageIndexState.intValue]) {
                    ContentKind.COMIC -> {
                        val interaction = fragment.interaction
                        if (interaction != null) {
                            val titleId = fragment.titleId
                            val args = Bundle().apply {
                                putInt("title_id", titleId)
                                // Only the comic screen receives is_ap_mode, and it is always
                                // false here.
                                putBoolean("is_ap_mode", false)
                            }
                            val next = app.comic.bulkpurchase.BulkPurchaseFragment().apply { arguments = args }
                            Navigation.showFragment(interaction, next, false, 6)
                        }
                        // Logged outside the null check, so the click is tracked even when there
                        // is no interaction to navigate with.
                        fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_BULKPURCHASE,
                            mapOf("title" to fragment.titleId))
                    }
                    ContentKind.EPISODE -> {
                        val interaction = fragment.interaction
                        if (interaction != null) {
                            val titleId = fragment.titleId
                            val args = Bundle().apply { putInt("title_id", titleId) }
                            val next = BulkPurchaseFragment().apply { arguments = args }
                            Navigation.showFragment(interaction, next, false, 6)
                        }
                        fragment.trackEvent(AnalyticsEvent.SV_TITLEDETAIL_COMIC_BULKPURCHASE,
                            mapOf("title" to fragment.titleId))
                    }
                    else -> {}
                }
            }
            3 -> {
                fragment.interaction?.let {
                    val titleId = fragment.titleId
                    val args = Bundle().apply { putInt("titleId", titleId) }
                    val nextFragment = TitleDetailInfoFragment().apply {
                        arguments = args
                    }
                    Navigation.showFragment(it, nextFragment, false, 6)
                }
            }
            4 -> {
                // Passed as onPurchased to RequestResultObserver by action 5.
                fragment.tabViewModel.replayEvents.tryEmit(Unit)
            }
            5 -> {
                // The event reflects the state before the toggle: NONE sends REG, FAVORITE sends
                // UNREG.
                val event = when (fragment.viewModel.favoriteStatus.value) {
                    FavoriteState.NONE -> AnalyticsEvent.TITLEDETAIL_TOP_CLICK_REG
                    FavoriteState.FAVORITE -> AnalyticsEvent.TITLEDETAIL_TOP_CLICK_UNREG
                }
                fragment.trackEvent(event, null)
                val viewModel = fragment.viewModel
                val owner = fragment.viewLifecycleOwner
                val onPurchased = TitleDetailActionLambda(fragment, 4)
                // The request is built from the current favorite status, score and title id, and
                // its result goes to RequestResultObserver with action 4 as the callback.
                StatusLiveDataFactory.createStatusData(
                    viewModel.favoriteStatus.value,
                    viewModel.favoriteScore.value,
                    viewModel.titleId,
                    viewModel.getContext()
                ).observeRequest(owner, RequestResultObserver(4, viewModel, onPurchased))
            }
            6 -> {
                fragment.viewModel.premiumData.observeLiveData(fragment.viewLifecycleOwner, TitleDetailLambda(fragment, 10))
            }
            7 -> {
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_POINTPRESENT, mapOf("title" to fragment.titleId))
                fragment.viewModel.pointPresentData.observeLiveData(fragment.viewLifecycleOwner, TitleDetailLambda(fragment, 11))
            }
            8 -> {
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_TOP_CLICK_UPVOTE, null)
                val viewModel = fragment.viewModel
                val onUpvoteChecked = TitleDetailLambda(fragment, 16)
                val couponStatus = viewModel.upvoteStatus.value
                // Nothing happens while upvoteStatus has no value; otherwise a missing title falls
                // back to magazine category 0.
                if (couponStatus != null) {
                    val title = viewModel.titleMediator.value
                    val magazineCategory = title?.magazineCategory ?: 0
                    val resultLiveData = ShopDataHolder.loadTicketData(couponStatus, viewModel.titleId, 0, magazineCategory, false)
                    // The ticket LiveData becomes a source of the upvoteResult mediator, and the
                    // handler is told at once whether the coupon is APPLICABLE, e.g. any other
                    // status passes false.
                    viewModel.upvoteResult.addSource(resultLiveData, ViewModelUpdateLambda(viewModel, 12))
                    onUpvoteChecked(couponStatus == CouponStatus.APPLICABLE)
                }
            }
            9 -> {
                fragment.loadTitleData()
            }
            10 -> {
                fragment.viewModel.cappedData.observeLiveData(fragment.viewLifecycleOwner, TitleDetailLambda(fragment, 18))
            }
            11 -> {
                fragment.onBackPressed()
            }
            12 -> {
                fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_MEDIA_MOVIE_CLOSE, mapOf("title" to fragment.titleId))
                val viewModel = fragment.viewModel
                val titleId = viewModel.titleId
                val context = viewModel.getContext()
                val application = AppContextHolder.getMageApplication()
                // The close task runs on the application's appScope with Dispatchers.IO, so it is
                // not bound to this fragment's lifecycle.
                application.appScope.launch(Dispatchers.IO, block = MovieCloseTask(context, titleId, null) as suspend CoroutineScope.() -> Unit)
            }
            13 -> {
                // The banner event is sent only once
                if (!fragment.pendingReload) {
                    // pendingReload serves as the sent-once flag for the banner event.
                    fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_MEDIA_BANNER, mapOf("title" to fragment.titleId))
                    fragment.pendingReload = true
                }
            }
            14 -> {
                // The movie event is sent only once
                if (!fragment.initialized) {
                    // initialized serves as the sent-once flag for the movie event.
                    fragment.trackEvent(AnalyticsEvent.TITLEDETAIL_MEDIA_MOVIE, mapOf("title" to fragment.titleId))
                    fragment.initialized = true
                }
            }
            15 -> {
                fragment.loadTitleData()
            }
            else -> {
                // Transition source stored in the fragment arguments
                val arguments = fragment.arguments
                // Reads the code that TitleDetailUriHandler writes under transition_source; with
                // no arguments, fromId receives null.
                return EpisodeFilter.fromId(arguments?.getInt("transition_source"))
            }
        }
        // Every numbered action returns Unit.
        return Unit
    }
}
