/*
 * Acts as a one-argument callback whose index picks the job. Index 0 handles the outcome of the
 * bulk purchase request. Index 1 sets the toolbar title, index 2 sets the select-all label, index
 * 3 re-posts the selected ids and index 4 re-observes the selection. Any other index checks the
 * selection and waits for point sale info, then opens the confirm dialog through
 * PointDialogLauncher. Indices 0 and 4 share fragment.selectionChanged: a failed purchase sets it,
 * and index 4 clears it the next time it runs with true.
 */
package app.calnedor

import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import app.data.history.ReceiveStatus
import app.dialog.DialogFactory
import app.db.persistent.observeOnce
import app.viewmodel.EvdaNorViewModel
import app.data.history.MasterSyncMode
import app.network.LoadingInfo
import app.network.ResultStatus as Status
import kotlin.jvm.functions.Function1

class BulkPurchaseHandler(
    private val fragment: BulkPurchaseFragment,
    private val index: Int
) : Function1<Any?, Any> {

    override fun invoke(p1: Any?): Any {
        when (index) {
            0 -> {
                val result = p1 as LoadingInfo<*>
                when (result.status) {
                    Status.SUCCESS -> {
                        // Only success drops the saved selection under this key; after a failure
                        // it stays.
                        EvdaNorViewModel.savedSelections.remove(fragment.getSpanCount())
                        // The bought episodes are fetched anew, as a single purchase does (EpisodePaidCallback),
                        // so the lists show them as bought.
                        fragment.viewModel.selectedIdsLive.value?.forEach {
                            // The LiveData each call returns is not observed here; only the forced
                            // fetch matters.
                            fragment.viewModel.evdaNorRepository.getLiveCache(it, MasterSyncMode.FORCE_MASTER)
                        }
                        fragment.interaction?.showDialog(
                            DialogFactory.createDialogByResId(
                                titleResId = R.string.bulk_purchase_complete_title,
                                messageResId = R.string.bulk_purchase_complete_message,
                                cancelable = false,
                                resultListenerKey = "request_key_buy_complete_dialog"
                            )
                        )
                    }
                    // A failure reloads the list and flags the selection, so index 4 observes it
                    // again.
                    Status.FAILURE -> {
                        fragment.viewModel.load()
                        fragment.selectionChanged = true
                    }
                    else -> {}
                }
            }
            1 -> {
                val title = p1 as Title
                fragment.interaction?.setTitle(title.titleName)
            }
            2 -> {
                val message = if (p1 as Boolean) {
                    fragment.resources.getString(R.string.bulk_purchase_deselect_all)
                } else {
                    fragment.resources.getString(R.string.bulk_purchase_select_all_episodes)
                }
                // The toolbar's select-all button reads as what a tap on it does.
                fragment.interaction?.setMenuLayout(message, fragment.confirmAction)
            }
            3 -> {
                val liveData = fragment.viewModel.selectedIds
                // Posting the current value back makes LiveData notify its observers again even
                // though nothing changed; postValue delivers it on the main thread.
                liveData.postValue(liveData.value)
            }
            4 -> {
                // The flag is cleared before observeSelection, so one failure leads to at most one
                // re-observation.
                if ((p1 as Boolean) && fragment.selectionChanged) {
                    fragment.selectionChanged = false
                    fragment.observeSelection()
                }
            }
            else -> {
                val title = p1 as Title
                val viewModel = fragment.viewModel
                
                // Missing values fall back to 0, an empty text and ReceiveStatus.EMPTY.
                val selectedCount = viewModel.selectedIdsLive.value?.size ?: 0
                val selectedPrice = viewModel.selectedIdsFiltered.value ?: 0
                val currentPoint = viewModel.volumeFilterLive.value ?: 0
                val pointBackText = viewModel.purchasableCount.value ?: ""
                val pointBackStatus = viewModel.selectedVolumeLive.value ?: ReceiveStatus.EMPTY

                // Both count and price must be positive or the tap does nothing; for example,
                // selected episodes totalling 0 points open no dialog.
                if (selectedPrice > 0 && selectedCount > 0) {
                    // The cap is strict: 500 episodes go on to the confirm dialog, while 501 get
                    // the limit dialog. Below the cap, the point sale info is observed once, and
                    // the values read here are handed to PointDialogLauncher.
                    if (selectedCount > 500) {
                        val dialog = DialogFactory.createDialogByResId(
                            titleResId = R.string.bulk_purchase_max_select_title,
                            messageResId = R.string.bulk_purchase_max_select_message,
                            cancelable = false,
                            resultListenerKey = "request_key_buy_max_select_exceed_dialog"
                        )
                        fragment.interaction?.showDialog(dialog)
                    } else {
                        // Observe bulk buy point sale info
                        fragment.viewModel.evdaNorLive.observeOnce(
                            PointDialogLauncher(fragment, title, selectedCount, selectedPrice, currentPoint, pointBackText, pointBackStatus)::invoke
                        )
                    }
                }
            }
        }
        return Unit
    }
}
