/*
 * Acts as a two-argument callback whose index picks the job. Index 2 takes a result Bundle. On
 * code 1 it checks the selected price against the current points, then either sends one bulk
 * paid-episode request for the selected episodes or opens the point shop. On code 8 it opens the
 * point shop outright. Any other index shows a point-back toast when one is due and reloads the
 * list. The request's LiveData is registered in the view model's jobTracker and also observed, and
 * BulkPurchaseHandler index 0 handles its outcome.
 */
package app.calnedor

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.calvotor.mage2.R
import com.moloco.sdk.internal.publisher.Navigation
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import app.ui.support.observeLiveData
import app.db.persistent.toMediatorLiveData
import app.network.NetworkManager
import app.repository.ResponseMapper3
import app.repository.ExecEpisodePaidBulkCall
import profile.PointShopFragment
import app.viewmodel.ModelSortComparator
import java.text.NumberFormat
import kotlin.jvm.functions.Function2

class BulkPurchaseContentLambda(
    private val fragment: BulkPurchaseFragment,
    private val index: Int
) : Function2<Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?): Any {
        when (index) {
            // 0 and 1, the screen's content, moved out as BulkPurchaseScreen.
            2 -> {
                // Only p2 is used, and it must be a Bundle or the cast throws. Result codes other
                // than 1 and 8 do nothing.
                val result = p2 as Bundle
                val resultCode = result.getInt("fragment_result_code")
                if (resultCode == 1) {
                    val viewModel = fragment.viewModel
                    var liveDataResult: LiveData<*>? = null
                    
                    val selectedPrice = viewModel.selectedIdsFiltered.value
                    // A null selected price skips everything, including the point shop.
                    if (selectedPrice != null) {
                        val currentPoint = viewModel.volumeFilterLive.value ?: 0

                        // A missing point value counts as 0, so any positive price goes to the
                        // point shop: a price of 120 with no point value gives 120 > 0.
                        if (selectedPrice <= currentPoint) {
                            // The selection is saved before the three null checks below, so it
                            // stays saved even when one of them returns early and no request is
                            // sent.
                            viewModel.saveSelection()
                            val isApMode = fragment.headerLazy.value
                            val selectedIds = viewModel.selectedIdsLive.value ?: return Unit
                            val selectedCount = viewModel.selectedIdsFiltered.value ?: return Unit
                            val maxPrice = viewModel.purchasableIds.value ?: return Unit

                            val episodeListiHistoryData = viewModel.getAllEpisodes()
                            // Keeps the loaded episodes whose ids are selected, orders them by
                            // ModelSortComparator(0) and sends only their ids, so selected ids
                            // that getAllEpisodes() lacks are dropped.
                            val filteredEpisodeListiHistoryData = episodeListiHistoryData.filter { episode ->
                                selectedIds.contains(episode.episodeId)
                            }
                                .sortedWith(ModelSortComparator(0))
                                .map { episode -> episode.episodeId }
                                .toIntArray()

                            // With no matching episode, no request is made and liveDataResult
                            // stays null, so nothing is observed below.
                            if (filteredEpisodeListiHistoryData.isNotEmpty()) {
                                // The remote config's AP mode: its config type (analytics.PointSaleConfig) stands nowhere,
                                // so the default's, 0, as the single purchase sends it (ViewerLauncher.openFromStatus).
                                val paymentMethod = 0

                                liveDataResult = NetworkManager.request(
                                    ExecEpisodePaidBulkCall(
                                        filteredEpisodeListiHistoryData,
                                        selectedCount,
                                        maxPrice,
                                        isApMode,
                                        paymentMethod,
                                        null
                                    ) as suspend () -> Any?,
                                    ResponseMapper3.EXEC_EPISODE_PAID_BULK,
                                    null,
                                    false
                                )

                                // The !! relies on request having just returned a LiveData.
                                val mediatorLiveData = liveDataResult!!.toMediatorLiveData()
                                viewModel.jobTracker.add(mediatorLiveData)
                            }

                            // The outcome goes to BulkPurchaseHandler index 0, which shows the
                            // completion dialog or reloads the list; observation is tied to the
                            // fragment's view lifecycle owner.
                            if (liveDataResult != null) {
                                liveDataResult.observeLiveData(
                                    fragment.viewLifecycleOwner
                                ) { BulkPurchaseHandler(fragment, 0).invoke(it) }
                            }
                        } else {
                            // With no interaction, the shop is not opened and the result has no
                            // visible effect.
                            fragment.interaction?.let { controller ->
                                val args = Bundle()
                                args.putInt("asset_type", 0)
                                args.putBoolean("is_show_error_dialog", false)
                                args.putBoolean("mini_game_open", false)

                                val pointShopFragment = PointShopFragment()
                                pointShopFragment.arguments = args
                                Navigation.showFragment(controller, pointShopFragment, false, 6)
                            }
                        }
                    }
                } else if (resultCode == 8) {
                    fragment.interaction?.let { controller ->
                        val args = Bundle()
                        args.putInt("asset_type", 0)
                        args.putBoolean("is_show_error_dialog", false)
                        args.putBoolean("mini_game_open", false)
                        
                        val pointShopFragment = PointShopFragment()
                        pointShopFragment.arguments = args
                        Navigation.showFragment(controller, pointShopFragment, false, 6)
                    }
                }
            }
            else -> {
                // A missing point-back value counts as 0, so no toast is shown.
                val pointBack = fragment.viewModel.purchasableIds.value ?: 0
                
                if (pointBack > 0) {
                    val toastViewModel = fragment.toastViewModelLazy.value
                    // The amount is grouped by the default locale's number format, e.g. 1500 shows
                    // as 1,500 in an English locale, and is then filled into the format string.
                    val message = String.format(
                        fragment.getString(R.string.point_back_message_format),
                        NumberFormat.getNumberInstance().format(pointBack)
                    )
                    toastViewModel.enqueue(
                        TypedDescriptionEntity(message, DialogType.GET_POINT, null)
                    )
                }
                
                // The list reloads: the bought episodes show as bought and the points as they are now.
                fragment.viewModel.load()
            }
        }
        return Unit
    }
}
