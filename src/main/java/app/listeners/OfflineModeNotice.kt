/*
 * Builds the notice dialog from the fetched response and posts it through DialogMessages instead
 * of showing it directly.
 */
package app.listeners

import app.dialog.OkCancelDialog
import app.network.LoadingInfo
import app.network.ResultStatus
import app.util.createIntBundle
import app.viewer.DialogMessages
import com.calvotor.mage2.R
import com.calvotor.mage2.ui.common.activities.MainActivity
import okhttp3.Response

/** MainActivityCallback's last case: the result of the main repository's notice fetch. */
fun showOfflineModeNotice(activity: MainActivity, p1: Any?) {
    val result = p1 as LoadingInfo<Response?>
    val responseText = result.data?.body?.byteString()?.utf8().toString()
    // A successful, non-empty body is shown as-is with no title; anything else shows the fallback
    // message with the account URL and code -1009 under txt_notice.
    val dialog = if (
        result.status == ResultStatus.SUCCESS &&
        result.data != null && responseText.isNotEmpty()
    ) {
        OkCancelDialog().apply {
            arguments = createIntBundle(0, 0, "titleResId", "messageResId").apply {
                putString("messageText", responseText)
                // Both dialogs share this result key, so one listener handles either answer, and
                // neither can be cancelled.
                putString("resultListenerKey", "request_key_offline_mode")
            }
            isCancelable = false
        }
    } else {
        val messageText = activity.resources.getString(
            R.string.bad_response_message_not_charged,
            activity.resources.getString(R.string.url_my_account_v2),
            -1009,
        )
        OkCancelDialog().apply {
            arguments = createIntBundle(R.string.txt_notice, 0, "titleResId", "messageResId").apply {
                putString("messageText", messageText)
                putString("resultListenerKey", "request_key_offline_mode")
            }
            isCancelable = false
        }
    }
    DialogMessages.postDialog(dialog)
}
