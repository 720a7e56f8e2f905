/*
 * A one-argument callback tied to the bulk-purchase fragment, where reqs picks which of seven
 * behaviours handles the received value. Reqs 1 starts a paid bulk fetch from the view model's
 * current values and observes the result with a reqs-0 instance. That instance shows a completion
 * dialog or reloads data and sets isInitialized. Reqs 5 later clears isInitialized and restarts
 * selection observation once it sees true, so the two cases share that flag. The other cases set
 * the toolbar title, relabel the select-all control, re-emit the refresh value, or validate the
 * selection and open the confirmation dialog with the purchase details.
 */
package app.comic.bulkpurchase

import android.os.Bundle
import app.comic.evdanor.EvdaNorFragment
import app.dialog.DialogFactory
import app.data.history.ReceiveStatus
import app.network.LoadingInfo
import app.network.NetworkManager
import app.repository.ComicPaidBulkFetcher
import app.repository.ResponseMapper2
import app.db.persistent.toMediatorLiveData
import app.ui.support.observeLiveData
import com.calvotor.mage2.R
import com.calvotor.mage2.generated.model.Title
import kotlin.jvm.internal.Lambda
import app.comic.bulkpurchase.BulkPurchaseFragment as BulkPurchaseFragmentTag

class PurchaseDialogObserver(val fragment: BulkPurchaseFragmentTag, val reqs: Int):
    Lambda<Unit>(1), Function1<Any?, Unit> {

        override fun invoke(arg: Any?) {
            when (reqs) {
                0 -> {
                    val loadingInfo = arg as LoadingInfo<*>
                    // Branches on the status's enum position: ordinal 1 shows the completion
                    // dialog, ordinal 2 reloads the view model and marks the fragment initialized,
                    // and any other status does nothing.
                    when (loadingInfo.status.ordinal) {
                        1 -> {
                            val dialog = DialogFactory.createDialogByResId(R.string.bulk_purchase_complete_title, R.string.bulk_purchase_complete_message, resultListenerKey = "request_key_buy_complete_dialog")
                            fragment.interaction?.showDialog(dialog)
                        }
                        2 -> {
                            fragment.viewModel.loadData()
                            fragment.isInitialized = true
                        }
                    }
                    return
                }
                1 -> {
                    val comicListViewModel = fragment.viewModel
                    val badgeCount = comicListViewModel.badgeMediatorLiveData.value
                    val point = comicListViewModel.statusMediatorLiveData.value
                    // Both values must be present; otherwise no request is made and nothing is
                    // observed.
                    if (badgeCount != null && point != null) {
                        val comicIds = comicListViewModel.idsSourceLiveData.value
                        val price = comicListViewModel.rentalMediatorLiveData.value
                        val liveData = if (comicIds != null && price != null) {
                            // The fetcher's third argument is the sum of the two values, e.g. 30
                            // and 20 give 50.
                            val pointBack: Int = badgeCount + point
                            val request = ComicPaidBulkFetcher(comicIds, price, pointBack, null)
                            val liveData = NetworkManager.request(request as suspend () -> Any?, ResponseMapper2.paidBulkIdentity as (Any?) -> Any?)
                            // The same request is registered with the repository as a mediator,
                            // while the fragment observes the live data itself below.
                            comicListViewModel.bookRepository.register(liveData.toMediatorLiveData())
                            liveData
                        } else {
                            null
                        }
                        if (liveData != null) {
                            // Observation is bound to the view lifecycle owner, and a reqs-0
                            // observer handles each status update from this request.
                            liveData.observeLiveData(fragment.viewLifecycleOwner, PurchaseDialogObserver(
                                fragment, 0
                            ))
                        }
                    }
                    return
                }
                2 -> {
                    val title = arg as Title
                    fragment.interaction?.setToolbarTitle(title.titleName)
                    return
                }
                3 -> {
                    val isChecked = arg as Boolean
                    val title = if (isChecked) fragment.resources.getString(R.string.bulk_purchase_deselect_all) else fragment.resources.getString(R.string.bulk_purchase_select_all)
                    fragment.applyTitle(title)
                    return
                }
                4 -> {
                    val comicListViewModel = fragment.viewModel
                    // Setting the current value again makes refreshLiveData's observers run, even
                    // though the value has not changed.
                    comicListViewModel.refreshLiveData.setValue(comicListViewModel.refreshLiveData.value)
                    return
                }
                5 -> {
                    val bool = arg as Boolean
                    // Acts only on true while isInitialized is set. The flag is cleared first, so
                    // a later true does nothing until the reqs-0 path sets it again.
                    if (bool && fragment.isInitialized) {
                        fragment.isInitialized = false
                        fragment.observeSelectionState()
                    }
                    return
                }
                else -> {
                    val title = arg as Title
                    val comicListViewModel = fragment.viewModel
                    val comicIds = comicListViewModel.idsSourceLiveData.value
                    // Missing values fall back to zero, empty text or ReceiveStatus.EMPTY, so an
                    // unloaded view model fails the check below and shows no dialog.
                    val comicsCount = comicIds?.size ?: 0
                    val price = comicListViewModel.rentalMediatorLiveData.value ?: 0
                    val point = comicListViewModel.currentPointLiveData.value ?: 0
                    val pointBackText = comicListViewModel.finalMediator.value ?: ""
                    val receiveStatus = comicListViewModel.comicsCountMediatorLiveData.value ?: ReceiveStatus.EMPTY
                    // Nothing is shown unless both the price and the selection count are positive.
                    // A count above 500 shows the limit dialog instead, e.g. 501 selected comics
                    // never reach confirmation.
                    if (price > 0 && comicsCount > 0) {
                        if (comicsCount > 500) {
                            val dialog = DialogFactory.createDialogByResId(R.string.bulk_purchase_max_select_title, R.string.bulk_purchase_max_select_message, resultListenerKey = "request_key_buy_max_select_exceed_dialog")
                            fragment.interaction?.showDialog(dialog)
                        } else {
                            val comicPointBack = comicListViewModel.badgeMediatorLiveData.value ?: 0
                            val evdaNorPointBack = comicListViewModel.statusMediatorLiveData.value ?: 0
                            val titleName = title.titleName
                            val authorText = title.authorText
                            val thumbnailRectImageUrl = title.thumbnailRectImageUrl
                            val bundle = Bundle()
                            // The confirmation dialog receives every value only through this
                            // arguments bundle, so these keys are its whole input.
                            bundle.putLong("confirm_id", 1L)
                            bundle.putString("title", titleName)
                            bundle.putString("author", authorText)
                            bundle.putString("thumbnail", thumbnailRectImageUrl)
                            bundle.putInt("comic_count", comicsCount)
                            bundle.putInt("price", price)
                            bundle.putInt("current_point", point)
                            bundle.putInt("comic_point_back", comicPointBack)
                            bundle.putInt("bulk_buy_point_back", evdaNorPointBack)
                            bundle.putString("point_back_text", pointBackText)
                            // The receive status is stored as its code, not as the enum itself.
                            bundle.putInt("bulk_buy_point_back_status", receiveStatus.code)
                            bundle.putString("resultListenerKey", "request_key_buy_confirm_dialog")
                            val dialog = EvdaNorFragment()
                            dialog.setArguments(bundle)
                            fragment.interaction?.showDialog(dialog)
                        }
                    }
                    return
                }
            }
        }
    }
