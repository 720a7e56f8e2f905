package presenter

import app.dialog.DialogFactory
import app.network.NetworkManager
import app.viewer.ErrorCode
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * The network error dialog for a failed request's exception (app.viewer.ResponseErrorHandler and
 * ErrorDialogHandler post through it): the title and message of the error's code (the body's
 * response_code, which the API classes put in the exception's message), else the common network
 * error. Its result goes out under requestKey. While one is showing under that key, a further
 * failure adds no second dialog.
 */
class NetworkErrorPresenter {
    fun post(exception: Exception, activity: MainActivity, requestKey: String) {
        if (activity.supportFragmentManager.fragments.any { (it as? app.dialog.BaseDialogFragment)?.requestKey() == requestKey }) return
        val error = errorOf(exception)
        activity.showDialog(DialogFactory.createDialogByResId(error.titleRes, error.messageRes, resultListenerKey = requestKey))
    }

    companion object {
        /** The error of a failed request's exception: its body's response_code, else the common network error. */
        fun errorOf(exception: Exception): ErrorCode {
            val code = exception.message?.let { if (it.trimStart().startsWith("{")) NetworkManager.parseResponseCode(it) else null }
            return ErrorCode.values().firstOrNull { it.code == code } ?: ErrorCode.COMMON_NETWORK_ERROR
        }
    }
}
