/*
 * Reports a network outcome chosen by kind: kind 0 posts an Exception to the error presenter, and
 * any other kind shows a text dialog for a ResponseInfo.
 */
package app.viewer

import com.calvotor.mage2.ui.common.activities.MainActivity
import app.dialog.DialogFactory
import app.network.ResponseInfo
import presenter.NetworkErrorPresenter

class ErrorDialogHandler(val dialogs: NetworkErrorPresenter, val activity: MainActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(obj: Any?) {
        when (kind) {
            0 -> {
                val exception = obj as Exception
                dialogs.post(exception, activity, "request_key_mini_game_finish_network_error_dialog")
            }
            else -> {
                val info = obj as ResponseInfo
                // No dialog appears when status is 1 or the code is 4008; status 0 with code 500
                // shows one.
                if (info.status != 1 && info.responseCode != 4008) {
                    val data = DialogFactory.createDialogByText(info.title, info.message)
                    activity.showDialog(data)
                }
            }
        }
    }
}
