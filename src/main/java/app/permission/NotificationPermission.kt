package app.permission

import androidx.activity.result.ActivityResultLauncher

/**
 * The POST_NOTIFICATIONS request launcher the main screen registers; the start step and the
 * pre-permission dialog's dismissal launch it, and nothing is requested while none is registered.
 */
object NotificationPermission {
    var launcher: ActivityResultLauncher<String>? = null
}
