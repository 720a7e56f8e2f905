package app.velmetro

import analytics.AnalyticsEvent
import androidx.activity.result.ActivityResultCallback
import com.calvotor.mage2.ui.common.activities.MainActivity

/**
 * AdCallbackRouter's activity-result callback: the POST_NOTIFICATIONS request the main screen
 * registers (NotificationPermission.launcher) reports the user's answer here.
 */
class NotificationPermissionCallback(var target: Any?) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(result: Boolean) {
        var allowed = result
        var activity = target as MainActivity
        // A granted permission sends ON. A denial sends OFF only when a rationale would be shown,
        // and any other denial sends nothing.
        if (allowed) {
            activity.sendAnalyticsEvent(AnalyticsEvent.PUSH_CONFIG_ON)
        } else if (activity.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            activity.sendAnalyticsEvent(AnalyticsEvent.PUSH_CONFIG_OFF)
        }
    }
}
