package app.listeners

import analytics.getStringSetting
import android.content.pm.PackageManager
import app.callback.NotificationPermissionResultListener
import app.comic.notify.NotifyDialogFragment as PreNotificationPermissionDialog
import app.permission.NotificationPermission
import app.viewer.DialogQueue
import com.calvotor.mage2.ui.common.activities.MainActivity
import config.NotificationPromptType

/**
 * MainActivityAction's action 14, the notification-permission step of the home screen's start
 * queue (DialogQueue type 7): asks for POST_NOTIFICATIONS directly, or through the pre-permission
 * dialog when the "push_setguide" config selects it.
 */
class NotificationPermissionPrompt(val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        // The prompt only appears when permission
        // is missing and no rationale is suggested.
        if (activity.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
            && !activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")
        ) {
            val configKey = getStringSetting(9)
            // An unknown or missing config key falls back to DEFAULT.
            val promptType = NotificationPromptType.cachedValues.firstOrNull { it.key == configKey }
                ?: NotificationPromptType.DEFAULT

            when (promptType) {
                NotificationPromptType.PRE_DIALOG -> {
                    activity.showDialog(PreNotificationPermissionDialog())
                    activity.supportFragmentManager.setFragmentResultListener(
                        "PreNotificationPermissionDialogDismiss", activity, NotificationPermissionResultListener()
                    )
                }
                else -> {
                    // If no launcher is registered, no request is made.
                    NotificationPermission.launcher?.launch("android.permission.POST_NOTIFICATIONS")
                }
            }
        }
        // Step 7 proceeds without waiting for the user's answer.
        DialogQueue.removeByType(7)
        return Unit
    }
}
