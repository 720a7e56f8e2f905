/*
 * Forwards activity pause and resume events to the Adjust SDK, so its session tracking follows
 * whichever activity is in the foreground; all other lifecycle callbacks are left empty.
 */
package app.viewer

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.adjust.sdk.Adjust

// functions: AdjustLifecycleCallbacks.onActivityPaused,AdjustLifecycleCallbacks.onActivityResumed
class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    /**
     * Pause and resume are both forwarded so Adjust always sees them as matched pairs.
     */
    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }
}
