/*
 * Supplies an argument for the notice detail screen, chosen by mode. Mode 0 returns the notice_id
 * argument. Any other mode starts a notice privilege request for the view model's item, hands one
 * mediator of its status to the content repository, observes another, and returns Unit.
 */
package profile

import app.network.LoadingInfo

import app.db.persistent.toMediatorLiveData
import app.repository.FetchNoticePrivilege
import app.repository.ResponseMapper5
import app.ui.support.observeLiveData
import app.network.NetworkManager
import app.viewmodel.ItemDetailViewModel
import androidx.lifecycle.MutableLiveData

class NoticeDetailArgumentProvider(
    private val fragment: PresentReceiveFragment,
    private val mode: Int
) : () -> Any? {

    override fun invoke() = when (mode) {
        // The result is -1 only when the fragment has no arguments; if arguments exist but lack
        // the key, getInt gives 0.
        0 -> fragment.arguments?.getInt("notice_id") ?: -1
        else -> {
            val viewModel = fragment.viewModel.value
            val data = MutableLiveData<Any?>()
            NetworkManager.request(FetchNoticePrivilege(viewModel.itemId, null) as suspend () -> Any?, ResponseMapper5.noticePrivilege, data as MutableLiveData<in LoadingInfo<Nothing>>)
            // The request status is handed to the view model and also observed here.
            val statusData = data.toMediatorLiveData()
            viewModel.contentRepository.observe(statusData)
            val observedStatusData = data.toMediatorLiveData()
            // Observing on viewLifecycleOwner ties the receiver to the fragment's view, so this
            // must run while the view exists.
            observedStatusData.observeLiveData(fragment.viewLifecycleOwner, NoticePresentReceiver(fragment, 0))
            Unit
        }
    }
}
