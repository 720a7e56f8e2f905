package app.pager

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.comic.notify.NotifyDialogFragment as PreNotificationPermissionDialog

/**
 * ActionLambda's kind 25, the pre-notification-permission dialog's button: reports the dismissal
 * to the fragment result listener, then closes the dialog.
 */
internal class PreNotificationDismissAction(
    private val target: Any,
) : () -> Unit {
    override fun invoke() {
        val result = bundleOf("result" to -1)
        val dialog = target as PreNotificationPermissionDialog
        // The listener must register under this same key, and it reads the "result" entry.
        // The result is set before the dialog closes.
        dialog.setFragmentResult("PreNotificationPermissionDialogDismiss", result)
        dialog.dismiss()
    }
}
