/*
 * Handles a LoadingInfo whose data is an okhttp Response. A successful response with text shows
 * that text and reports true, unless success was already set. Otherwise errorState.code picks the
 * reaction: 2016, 2018 and 2019 launch suspension or ban dialog jobs on the main dispatcher, 3107
 * queues a ticket-used entry, 4006 posts the network error dialog only when the point shop
 * fragment is found, and any other code always posts it.
 */
package app.viewer

import app.tracking.EventDispatcher as AnalyticsLogger
import androidx.fragment.app.FragmentManager
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.ui.common.activities.MainActivity
import app.dialog.DialogFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.LoadingInfo
import app.network.ResultStatus
import okhttp3.Response
import profile.PointShopFragment
import popup.ResultCallback
import presenter.NetworkErrorPresenter
import app.home.titles.SortOptionCallback
import app.data.history.DialogType
import app.data.history.TypedDescriptionEntity
import ui.extensions.AppUtils
import app.viewmodel.ToastViewModel as ObserverWrapper

class ResponseErrorHandler(
    val success: Boolean,
    onResult: ResultCallback,
    val errorState: ErrorCode,
    val ticketHandler: ObserverWrapper,
    val activity: MainActivity,
    val manager: FragmentManager,
    val dialogs: NetworkErrorPresenter,
    val error: Exception
) : (LoadingInfo<*>) -> Unit {
    /**
     * Kept as a (Boolean) -> Unit and cast back to ResultCallback where the dismiss listener needs
     * it.
     */
    val onResult: (Boolean) -> Unit = onResult

    override fun invoke(loading: LoadingInfo<*>) {
        val data = loading.data
        val response = data as Response?
        val message = response?.body?.byteString()?.utf8().toString()
        // All three must hold; a SUCCESS status with null data still falls through to the
        // error-code branch.
        if (loading.status == ResultStatus.SUCCESS && data != null && message.length > 0) {
            // When success is already true, a readable response does nothing.
            if (!success) {
                val errorDialog = DialogFactory.createDialogByText("", message)
                val observer = SortOptionCallback(7, onResult as ResultCallback)
                errorDialog.dismissListeners.add(observer)
                DialogMessages.postDialog(errorDialog)
                // onResult(true) runs right after the dialog is posted, not when it is dismissed.
                onResult(true)
            }
        } else {
            val code = errorState.code
            if (code == 2016) {
                AnalyticsLogger.trackScreen(61)
                val application: MageApplication = AppUtils.application()
                application.appScope.launch(Dispatchers.Main, block = ServiceSuspendDialogJob(2, null) as suspend CoroutineScope.() -> Unit)
            } else if (code == 2016) {
                AnalyticsLogger.trackScreen(61)
                val application: MageApplication = AppUtils.application()
                application.appScope.launch(Dispatchers.Main, block = ServiceSuspendRetryJob(2, null) as suspend CoroutineScope.() -> Unit)
            } else if (code == 2018) {
                val application: MageApplication = AppUtils.application()
                application.appScope.launch(Dispatchers.Main, block = CommonBanDialogJob(2, null) as suspend CoroutineScope.() -> Unit)
            } else if (code == 2019) {
                val application: MageApplication = AppUtils.application()
                application.appScope.launch(Dispatchers.Main, block = AccountSuspendedDialogJob(error, null) as suspend CoroutineScope.() -> Unit)
            } else if (code == 3107) {
                // The ticket entry's text comes from errorState.messageRes, resolved through the
                // activity's resources.
                val text = activity.resources.getString(errorState.messageRes)
                val b = TypedDescriptionEntity(text, DialogType.TICKET_ALREADY_USED, null)
                ticketHandler.enqueue(b)
            } else if (code == 4006) {
                val qualifiedName = PointShopFragment::class.qualifiedName
                // With no fragment tagged with PointShopFragment's qualified name, a 4006 shows
                // nothing.
                if (manager.findFragmentByTag(qualifiedName) != null) {
                    dialogs.post(error, activity, "request_key_network_error_dialog")
                }
            } else {
                // Any unlisted code, such as 5000, gets the generic network error dialog.
                dialogs.post(error, activity, "request_key_network_error_dialog")
            }
        }
    }
}
