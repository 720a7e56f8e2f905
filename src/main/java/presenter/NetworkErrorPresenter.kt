package presenter

import app.dialog.DialogFactory
import app.dialog.DialogType
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * Shows the connection error dialog for a request that failed with an exception (app.viewer's
 * ErrorDialogHandler kind 0, ResponseErrorHandler). Its result comes back under requestKey. While
 * one is showing under that key, a further failure adds no second dialog.
 */
class NetworkErrorPresenter {
    fun post(error: Exception, activity: MainActivity, requestKey: String) {
        android.util.Log.w("NetworkErrorPresenter", error.message.toString())
        if (activity.supportFragmentManager.fragments.any { (it as? app.dialog.BaseDialogFragment)?.requestKey() == requestKey }) return
        activity.showDialog(
            DialogFactory.createDialogByResId(
                R.string.mage_api_error_message_title, R.string.mage_api_error_message, false, DialogType.DIALOG_OK, null, requestKey
            )
        )
    }
}
