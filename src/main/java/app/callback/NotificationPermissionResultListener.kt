package app.callback

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.permission.NotificationPermission

/**
 * DispatchingCallback's fragment-result else case (the start queue used it as kind 26): the pre-permission
 * dialog's "PreNotificationPermissionDialogDismiss" result requests POST_NOTIFICATIONS.
 */
class NotificationPermissionResultListener : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // If no launcher is registered, nothing is requested and the result is dropped.
        val launcher = NotificationPermission.launcher
        if (launcher != null) launcher.launch("android.permission.POST_NOTIFICATIONS")
    }
}
