/*
 * Reacts to notice data for a PresentReceiveFragment, chosen by mode. Mode 0 takes a request
 * status and, on success, reads the present from the loaded notice and shows a dialog describing
 * it. Any other mode takes the loaded notice itself and uses its titleText as the toolbar title.
 */
package profile

import app.dialog.DialogFactory
import app.network.ResultStatus
import com.calvotor.mage2.generated.model.GetNoticeViewResponse
import com.calvotor.mage2.R
import app.viewmodel.ItemDetailViewModel

class NoticePresentReceiver(
    private val fragment: PresentReceiveFragment,
    private val mode: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?) = when (mode) {
        0 -> {
            // The cast throws if the observed value is not a ResultStatus, so mode 0 must only be
            // attached to status data.
            val resultStatus = p1 as ResultStatus
            if (resultStatus == ResultStatus.SUCCESS) {
                var responseData = fragment.viewModel.value.detailLiveData.value as GetNoticeViewResponse?
                val present = responseData?.present
                // Without a present, a successful load shows no dialog.
                if (present != null) {
                    var title = ""
                    var summaryMessage = ""
                    // Type 1 formats the amount into the point text and type 2 into the premium
                    // ticket text. Any other type leaves both texts empty, yet the dialog is still
                    // shown.
                    when (present.type) {
                        1 -> {
                            summaryMessage = String.format(fragment.resources.getString(R.string.notice_detail_get_point), present.amount)
                        }
                        2 -> {
                            summaryMessage = String.format(fragment.resources.getString(R.string.notice_detail_get_premium_ticket), present.amount)
                        }
                    }
                    when (present.type) {
                        1 -> {
                            title = fragment.resources.getString(R.string.notice_present_point_title)
                        }
                        2 -> {
                            title = fragment.resources.getString(R.string.notice_present_ticket_title)
                        }
                    }
                    // The dialog's result is reported under request_key_present_receive_dialog,
                    // which a result listener has to use to receive it.
                    val createDialogByText = DialogFactory.createDialogByText(titleText = summaryMessage, messageText = title, resultListenerKey = "request_key_present_receive_dialog")
                    fragment.interaction?.showDialog(createDialogByText)
                }
            }
            Unit
        }
        else -> {
            // Nothing is shown while the notice loads.
            var commentPostResponse = (p1 as GetNoticeViewResponse?) ?: return Unit
            fragment.interaction?.setTitle(commentPostResponse.titleText)
            Unit
        }
    }
}
